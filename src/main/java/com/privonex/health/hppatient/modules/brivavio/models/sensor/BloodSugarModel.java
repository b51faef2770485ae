package com.privonex.health.hppatient.modules.brivavio.models.sensor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * One blood sugar reading (the Blood Sugar tracker, id 3): from the audio-jack meter, in mmol/L with
 * the meter's test id, or kept for a later upload (its config's fields).
 */
public class BloodSugarModel extends BaseSensorModel implements Serializable {
    public String testId;
    public String configJson;

    public BloodSugarModel(String testId, String value) {
        super(value, String.valueOf(System.currentTimeMillis()));
        this.testId = testId;
    }

    public BloodSugarModel(OfflineTrackerDataModel offlineTrackerDataModel) {
        super(null, offlineTrackerDataModel.date);
        this.configJson = offlineTrackerDataModel.getConfigJson();
    }

    @Override
    public String getTrackerType() {
        return "3";
    }

    @Override
    public JSONArray getFields() throws JSONException {
        if (configJson != null) {
            return new JSONObject(configJson).optJSONArray("fields");
        }
        return new JSONArray().put(new JSONObject().put("name", "Blood Sugar").put("value", value).put("unit", "mmol/L"));
    }
}
