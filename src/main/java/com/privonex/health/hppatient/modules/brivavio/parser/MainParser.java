package com.privonex.health.hppatient.modules.brivavio.parser;

import app.prefs.PreferenceStore;

import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.modules.brivavio.models.IndividualTrackerLogModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the "entries" of a tracker log reply into log rows through TrackerLog, with the tracker
 * definitions stored from the tracker template (keyed by tracker name) and the user's unit choices
 * stored from the profile. Entries TrackerLog cannot read are left out.
 */
public class MainParser {

    public void parseLogResp(String response, ArrayList<IndividualTrackerLogModel> logs, BaseActivity activity) throws JSONException {
        JSONObject reply = new JSONObject(response);
        JSONArray entries = reply.optJSONArray("entries");
        if (entries == null) {
            return;
        }
        String template = PreferenceStore.getTrackerTemplate(activity);
        JSONObject trackerTypes = template.trim().isEmpty() ? new JSONObject() : new JSONObject(template);
        String settings = PreferenceStore.getUserUnitSettings(activity);
        JSONObject unitSettings = settings == null || settings.trim().isEmpty() ? new JSONObject() : new JSONObject(settings);
        // Unit labels keyed first by tracker type, then by unit id, as the monitoring log reads them.
        JSONObject units = new JSONObject("{\"temperature\":{\"1\":\"Celsius(\u00b0C)\",\"2\":\"Fahrenheit(\u00b0F)\"},\"weight\":{\"1\":\"kg\",\"2\":\"lb\"},\"waist_measurement\":{\"1\":\"Centimeter(cm)\",\"2\":\"Inch(in)\",\"3\":\"Foot(ft)\",\"4\":\"Meter(m)\"},\"blood_sugar\":{\"1\":\"mg/dL\",\"2\":\"mmol/L\"},\"height\":{\"1\":\"Centimeter(cm)\",\"2\":\"Inch(in)\",\"3\":\"Foot(ft)\",\"4\":\"Meter(m)\"},\"cholesterol\":{\"1\":\"mg/dL\",\"2\":\"mmol/L\"},\"urine_glucose\":{\"1\":\"mg/dL\",\"2\":\"mmol/L\"},\"blood_ketone\":{\"1\":\"mg/dL\",\"2\":\"mmol/L\"}}");
        for (int i = 0; i < entries.length(); i++) {
            IndividualTrackerLogModel model = TrackerLog.createIndividualTrackerLogModel(activity, entries.getJSONObject(i), trackerTypes, units, "",
                    unitSettings.optInt("height", 1), unitSettings.optInt("weight", 1), unitSettings.optInt("waist", 1),
                    unitSettings.optInt("temperature", 1), unitSettings.optInt("bloodsugar", 1), unitSettings.optInt("cholesterol", 1),
                    unitSettings.optInt("bloodKetone", 1), unitSettings.optInt("urineGlucose", 1));
            if (model != null) {
                logs.add(model);
            }
        }
    }
}
