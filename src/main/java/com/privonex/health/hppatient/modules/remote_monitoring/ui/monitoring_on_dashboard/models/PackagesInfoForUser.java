package com.privonex.health.hppatient.modules.remote_monitoring.ui.monitoring_on_dashboard.models;

import com.privonex.health.hppatient.modules.remote_monitoring.model.CCPackageSubscriptionModel;

import java.io.Serializable;
import java.util.ArrayList;

/** The reply of getAllMelsaVelPackagesInfoForUser: the user's care plan subscriptions. */
public class PackagesInfoForUser implements Serializable {
    private boolean status;
    private ArrayList<CCPackageSubscriptionModel> ccPackageSubscriptionList = new ArrayList<>();

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public ArrayList<CCPackageSubscriptionModel> getCcPackageSubscriptionList() {
        return ccPackageSubscriptionList;
    }

    public void setCcPackageSubscriptionList(ArrayList<CCPackageSubscriptionModel> ccPackageSubscriptionList) {
        this.ccPackageSubscriptionList = ccPackageSubscriptionList;
    }
}
