package app.melsavel;

import android.content.Context;
import android.content.SharedPreferences;

import app.net.request.ApiClient;
import com.android.volley.VolleyError;

/**
 * On success, blanks the UUID stored in the MELSAVEL preferences.
 */
public class UuidClearListener implements ApiClient.ResponseCallback {
    public final HealthDataDashboardFragment fragment;

    public UuidClearListener(HealthDataDashboardFragment healthDataDashboardFragment) {
        fragment = healthDataDashboardFragment;
    }

    @Override
    public void responseSuccess(String s) {
        try {

            // Any exception, including a null context once the fragment is detached, is caught, so
            // this callback never throws.
            SharedPreferences sharedPrefs = fragment.getContext().getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPrefs.edit();
            // Writes an empty string, so readers find the key holding "" rather than their
            // default.
            editor.putString("UUID", "");
            editor.commit();

        } catch (Exception e) {

        }
    }

    @Override
    public void responseFailure(VolleyError volleyError) {
        String failureResponse = "failureResponse" + volleyError;


    }
}
