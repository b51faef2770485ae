package com.privonex.health.hppatient.modules.brivavio.models.sensor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One blood pressure reading (the Blood Pressure tracker, id 1): systolic and diastolic in mmHg,
 * from a cuff or from a reading kept for a later upload.
 */
public class BloodPressureModel extends BaseSensorModel {
    public String systolic;
    public String diastolic;
    /** The fields of a kept reading, when the model was made from one. */
    public JSONArray keptFields;

    public BloodPressureModel(String systolic, String diastolic, String dateCreated) {
        super(systolic + "/" + diastolic, dateCreated);
        this.systolic = systolic;
        this.diastolic = diastolic;
    }

    public BloodPressureModel(OfflineTrackerDataModel data) {
        super(null, data.date);
        try {
            keptFields = new JSONObject(data.getConfigJson()).optJSONArray("fields");
        } catch (JSONException e) {
            keptFields = new JSONArray();
        }
    }

    @Override
    public String getTrackerType() {
        return "1";
    }

    @Override
    public JSONArray getFields() throws JSONException {
        if (keptFields != null) {
            return keptFields;
        }
        return new JSONArray()
                .put(new JSONObject().put("name", "Systolic").put("value", systolic).put("unit", "mmHg"))
                .put(new JSONObject().put("name", "Diastolic").put("value", diastolic).put("unit", "mmHg"));
    }
}
