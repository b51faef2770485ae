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
    private final Context appContext;

    public UuidClearListener(HealthDataDashboardFragment healthDataDashboardFragment) {
        fragment = healthDataDashboardFragment;
        Context context = healthDataDashboardFragment.getContext();
        appContext = context != null ? context.getApplicationContext() : null;
    }

    @Override
    public void responseSuccess(String s) {
        try {

            // The application context captured at construction is used, so a detached fragment
            // does not stop the write. Any exception is caught, so this callback never throws.
            Context context = appContext != null ? appContext : fragment.getContext();
            SharedPreferences sharedPrefs = context.getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE);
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
