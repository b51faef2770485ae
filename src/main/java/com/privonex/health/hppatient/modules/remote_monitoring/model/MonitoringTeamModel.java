package com.privonex.health.hppatient.modules.remote_monitoring.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/** A care team that monitors a plan (patientMonitorTeams[]). */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MonitoringTeamModel implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
