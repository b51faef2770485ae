package com.privonex.health.hppatient.modules.brivavio.models.sensor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Comparator;

/** One pulse reading in beats per minute (the Pulse tracker, id 8); compares readings by value. */
public class PulseModel extends BaseSensorModel implements Comparator<PulseModel> {

    public PulseModel(String value) {
        super(value, String.valueOf(System.currentTimeMillis()));
    }

    public PulseModel(String value, String dateCreated) {
        super(value, dateCreated);
    }

    public int getValueAsInt() {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public String getTrackerType() {
        return "8";
    }

    @Override
    public JSONArray getFields() throws JSONException {
        return new JSONArray().put(new JSONObject().put("name", "Pulse").put("value", value).put("unit", "bpm"));
    }

    @Override
    public int compare(PulseModel a, PulseModel b) {
        return Integer.compare(a.getValueAsInt(), b.getValueAsInt());
    }
}
