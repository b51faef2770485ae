package app.melsavel;

import app.net.request.ApiClient;

import com.android.volley.VolleyError;

/**
 * Reply to the language update the PHR tab sends on resume; nothing is done with it.
 */
public class LanguageUpdateListener implements ApiClient.ResponseCallback {
    public final HealthDataDashboardFragment fragment;

    public LanguageUpdateListener(HealthDataDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void responseSuccess(String response) {
    }

    @Override
    public void responseFailure(VolleyError error) {
    }
}
