package app.trackers.sync;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.VolleyError;
import app.net.request.ApiClient;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;

import com.privonex.health.hppatient.controller.AppController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Clears the saved offline tracker entries once the server confirms the sync.
 */
public final class TrackerSyncResponseHandler implements ApiClient.ResponseCallback {

    @Override
    public void responseSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A false or missing status, or a body that is not JSON, reports a failed sync.
            if (AppUtils.hasValidJsonValue(jsonObject, "status") && jsonObject.optBoolean("status")) {
                Context appContext = AppController.getAppContext();
                // value is not used; the preferences below are opened in private mode
                int privateMode = PreferenceStore.privateMode;
                SharedPreferences.Editor preferences = appContext.getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE).edit();
                // Stored as an empty JSON array rather than removed, and committed synchronously
                // before success is reported, so listeners see the cleared list.
                preferences.putString("OFFLINETRACKERENTRIES", "[]");
                preferences.commit();
                app.util.AppUtils.sensorCallback.dataSyncSuccess();
            } else {
                app.util.AppUtils.sensorCallback.dataSyncFail();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            app.util.AppUtils.sensorCallback.dataSyncFail();
        }
    }


    @Override
    public void responseFailure(VolleyError networkError) {
        // AppUtils.sensorCallback must be set (postBulkTrackerEntries sets it) before a response arrives.
        app.util.AppUtils.sensorCallback.dataSyncFail();
    }
}
