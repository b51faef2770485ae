package com.privonex.health.hppatient.modules.brivavio.models.sensor;

/** A reading's tracker data as it is kept for a later upload: its config JSON. */
public class OfflineTrackerDataModel {
    public final String configJson;

    public OfflineTrackerDataModel(String configJson) {
        this.configJson = configJson;
    }

    public String getConfigJson() {
        return configJson;
    }
}
