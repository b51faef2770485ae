package com.privonex.health.hppatient.modules.brivavio.models.sensor;

/** A reading's tracker data as it is kept for a later upload: its config JSON, when it was taken and where from. */
public class OfflineTrackerDataModel {
    public String configJson;
    public String date;
    public int takenFrom;

    public OfflineTrackerDataModel() {
    }

    public OfflineTrackerDataModel(String configJson) {
        this.configJson = configJson;
    }

    public String getConfigJson() {
        return configJson;
    }

    public OfflineTrackerDataModel setConfigJson(String configJson) {
        this.configJson = configJson;
        return this;
    }

    public OfflineTrackerDataModel setDate(String date) {
        this.date = date;
        return this;
    }

    public OfflineTrackerDataModel setTakenFrom(int takenFrom) {
        this.takenFrom = takenFrom;
        return this;
    }
}
