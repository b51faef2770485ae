/*
 * Handles the result of uploading the tracker screen's pulse readings. On failure it saves the
 * readings to preferences as a JSON array of name/value objects for later use. On a response whose
 * status is true it clears the saved payload and its time, sets an OK result, shows a success
 * toast and finishes the activity.
 */
package app.polar.ui;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.VolleyError;
import app.net.request.ApiClient;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.polarble.ui.PolarSensorTrackerActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BulkUploadCallback implements ApiClient.ResponseCallback {

    public final PolarSensorTrackerActivity activity;

    public final String[] names;
    public final String[] values;

    @Override
    public void responseFailure(VolleyError networkError) {
        String tag = activity.className;

        // keep the unsent readings as name/value pairs
        JSONArray array = new JSONArray();
        // names and values are paired by index, so values must be at least as long as names; for
        // example names {x, y} with values {1, 2} save
        // [{"name":"x","value":"1"},{"name":"y","value":"2"}].
        for (int i = 0; i < names.length; i++) {
            try {
                JSONObject object = new JSONObject();
                object.put("name", names[i]);
                object.put("value", values[i]);
                array.put(object);
            }
            catch (JSONException e) {
                e.getMessage();
            }
        }
        PreferenceStore.setSensorPulseDataRequestPayload(
                array.toString(),
                activity.getApplicationContext()
        );
    }

    @Override
    public void responseSuccess(String s) {
        try {
            JSONObject jObject = new JSONObject(s);
            // A missing, invalid or false status leaves the activity open and any saved payload
            // untouched.
            if (AppUtils.hasValidJsonValue(jObject, "status") &&  jObject.optBoolean("status")) {

                activity.setResult(Activity.RESULT_OK);
                PreferenceStore.setSensorPulseDataRequestPayload(
                        "",
                        activity.getApplicationContext()
                );
                PreferenceStore.setSensorPulseDataRequestPayloadDateTime(
                        "",
                        activity.getApplicationContext()
                );

                AppUtils.showCustomToast(
                        activity,
                        activity.getString(R.string.add_sensor_success_message_server),
                        Toast.LENGTH_SHORT
                );

                activity.finish();
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public BulkUploadCallback(
            PolarSensorTrackerActivity activity,
            String[] names,
            String[] values
    ) {
        this.activity = activity;
        this.names = names;
        this.values = values;
    }
}
