package com.privonex.health.hppatient.modules.consultation.model;

import java.io.Serializable;

/**
 * A health tracker a monitoring plan prescribes, with its instruction and how often to measure.
 */
public class Trackable implements Serializable {

    private String name;
    private String trackerInstruction;
    private String frequencyOfMonitoring;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTrackerInstruction() {
        return trackerInstruction;
    }

    public void setTrackerInstruction(String trackerInstruction) {
        this.trackerInstruction = trackerInstruction;
    }

    public String getFrequencyOfMonitoring() {
        return frequencyOfMonitoring;
    }

    public void setFrequencyOfMonitoring(String frequencyOfMonitoring) {
        this.frequencyOfMonitoring = frequencyOfMonitoring;
    }
}
