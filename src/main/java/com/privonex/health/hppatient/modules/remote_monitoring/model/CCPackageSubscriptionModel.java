package com.privonex.health.hppatient.modules.remote_monitoring.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The user's subscription to a care plan (one ccPackageSubscriptionList item). */
public class CCPackageSubscriptionModel implements Serializable {
    private CCPackageModel melsaVelPackage;
    private List<MonitoredTrackablesModel> trackables = new ArrayList<>();
    private int remainingQuestionsCount;

    public CCPackageModel getMelsaVelPackage() {
        return melsaVelPackage;
    }

    public void setMelsaVelPackage(CCPackageModel melsaVelPackage) {
        this.melsaVelPackage = melsaVelPackage;
    }

    public List<MonitoredTrackablesModel> getTrackables() {
        return trackables;
    }

    public void setTrackables(List<MonitoredTrackablesModel> trackables) {
        this.trackables = trackables;
    }

    public int getRemainingQuestionsCount() {
        return remainingQuestionsCount;
    }

    public void setRemainingQuestionsCount(int remainingQuestionsCount) {
        this.remainingQuestionsCount = remainingQuestionsCount;
    }
}
