package com.privonex.health.hppatient.modules.remote_monitoring.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/** The reply of getPackageDetailsForUser: one care plan with the user's subscription. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetPackageDetailsForUserResponseModel implements Serializable {
    private Boolean status;
    private CCPackageModel ccPackage;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public CCPackageModel getCcPackage() {
        return ccPackage;
    }

    public void setCcPackage(CCPackageModel ccPackage) {
        this.ccPackage = ccPackage;
    }
}
