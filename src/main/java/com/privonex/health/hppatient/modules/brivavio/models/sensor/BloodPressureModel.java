package com.privonex.health.hppatient.modules.brivavio.models.sensor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A blood pressure reading (the Blood Pressure tracker, id 1) kept for a later upload: its config's fields. */
public class BloodPressureModel extends BaseSensorModel {
    public final String configJson;

    public BloodPressureModel(OfflineTrackerDataModel offlineTrackerDataModel) {
        super(null, offlineTrackerDataModel.date);
        this.configJson = offlineTrackerDataModel.getConfigJson();
    }

    @Override
    public String getTrackerType() {
        return "1";
    }

    @Override
    public JSONArray getFields() throws JSONException {
        return new JSONObject(configJson).optJSONArray("fields");
    }
}
