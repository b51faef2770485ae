/*
 * Provides the JSON-object request that sendPost queues, adding a User-agent header and, when a
 * token is stored, a Bearer Authorization header.
 */
package app.net.request;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.privonex.health.hppatient.controller.AppController;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.prefs.PreferenceStore;
import app.util3.AppUtils;

public class AuthJsonObjectRequest extends JsonObjectRequest {
    public final Context context;

    public AuthJsonObjectRequest(ApiClient client, int method, String url, JSONObject jsonRequest,
                                 Response.Listener listener, Response.ErrorListener errorListener,
                                 Context context) {
        super(method, url, jsonRequest, listener, errorListener);
        this.context = context;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("User-agent", AppUtils.getUserAgentInfo(context)); // user-agent
        if (!PreferenceStore.getUserAuthToken(AppController.getInstance().getBaseContext()).equals("")) {
            headers.put("Authorization", "Bearer " + PreferenceStore.getUserAuthToken(AppController.getInstance().getBaseContext()));
        }
        return headers;
    }
}
