package com.privonex.health.hppatient.modules.remote_monitoring.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/** The reply of getAllMelsaVelPackagesForUser: the user's care plan subscriptions. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetAllMelsaVelPackagesForUserResponseModel implements Serializable {
    private Boolean status;
    private List<CCPackageSubscriptionModel> ccPackageSubscriptionList;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public List<CCPackageSubscriptionModel> getCcPackageSubscriptionList() {
        return ccPackageSubscriptionList;
    }

    public void setCcPackageSubscriptionList(List<CCPackageSubscriptionModel> ccPackageSubscriptionList) {
        this.ccPackageSubscriptionList = ccPackageSubscriptionList;
    }
}
