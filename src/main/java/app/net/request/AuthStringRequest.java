/*
 * Provides the string request that sendGet queues, with a User-agent computed from the calling
 * activity and an optional Bearer Authorization header.
 */
package app.net.request;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.privonex.health.hppatient.controller.AppController;

import java.util.HashMap;
import java.util.Map;

import app.prefs.PreferenceStore;
import app.util3.AppUtils;

public class AuthStringRequest extends StringRequest {
    public final Activity activity;

    public AuthStringRequest(ApiClient client, int method, String url, Response.Listener listener,
                             Response.ErrorListener errorListener, Activity activity) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("User-agent", AppUtils.getUserAgentInfo(activity)); // user-agent
        if (!PreferenceStore.getUserAuthToken(AppController.getInstance().getBaseContext()).equals("")) {
            headers.put("Authorization", "Bearer " + PreferenceStore.getUserAuthToken(AppController.getInstance().getBaseContext()));
        }
        return headers;
    }
}
