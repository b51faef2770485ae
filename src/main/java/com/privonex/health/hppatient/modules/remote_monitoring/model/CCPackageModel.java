package com.privonex.health.hppatient.modules.remote_monitoring.model;

import java.io.Serializable;
import java.util.List;

/** A remote monitoring care plan (melsaVelPackage / ccPackage in the replies). */
public class CCPackageModel implements Serializable {
    private String ccPackageId;
    private String name;
    private String description;
    private List<MonitoredTrackablesModel> trackables;

    public String getCcPackageId() {
        return ccPackageId;
    }

    public void setCcPackageId(String ccPackageId) {
        this.ccPackageId = ccPackageId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<MonitoredTrackablesModel> getTrackables() {
        return trackables;
    }

    public void setTrackables(List<MonitoredTrackablesModel> trackables) {
        this.trackables = trackables;
    }
}
