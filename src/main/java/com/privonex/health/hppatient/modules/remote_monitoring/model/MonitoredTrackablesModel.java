package com.privonex.health.hppatient.modules.remote_monitoring.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import com.privonex.health.hppatient.modules.brivavio.models.MyTrackerModel;

/** One tracker that a care plan subscription monitors (a trackables[] item). */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MonitoredTrackablesModel implements Serializable {
    private MyTrackerModel trackable;
    private String loggingFrequency;
    private String monitoringFrequency;
    private String personalizedThreshold;

    public MyTrackerModel getTrackable() {
        return trackable;
    }

    public void setTrackable(MyTrackerModel trackable) {
        this.trackable = trackable;
    }

    public String getLoggingFrequency() {
        return loggingFrequency;
    }

    public void setLoggingFrequency(String loggingFrequency) {
        this.loggingFrequency = loggingFrequency;
    }

    public String getMonitoringFrequency() {
        return monitoringFrequency;
    }

    public void setMonitoringFrequency(String monitoringFrequency) {
        this.monitoringFrequency = monitoringFrequency;
    }

    public String getPersonalizedThreshold() {
        return personalizedThreshold;
    }

    public void setPersonalizedThreshold(String personalizedThreshold) {
        this.personalizedThreshold = personalizedThreshold;
    }
}
