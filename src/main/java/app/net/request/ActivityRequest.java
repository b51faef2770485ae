/*
 * Volley JSON request tied to an activity. Each getHeaders call builds a new map with a user-agent
 * header and, when the stored auth token is non-empty, an Authorization header of Bearer followed
 * by the token.
 */
package app.net.request;

import android.app.Activity;

import app.util3.AppUtils;

import com.privonex.health.hppatient.controller.AppController;

import java.util.HashMap;
import java.util.Map;

public class ActivityRequest extends ApiClient.JsonRequest {
  public final Activity activity;

  public ActivityRequest(ApiClient owner, int method,
                         String url, Map<String, String> params, com.android.volley.Response.Listener listener,
                         com.android.volley.Response.ErrorListener errorListener, Activity ctx) {
    // Qualified superclass call, needed because JsonRequest is an inner class of ApiClient.
    owner.super(method, url, params, listener, errorListener);
    activity = ctx;
  }

  @Override public Map<java.lang.String, java.lang.String> getHeaders() {

    Map<java.lang.String,java.lang.String> headers = new HashMap<>();

    headers.put("User-agent", AppUtils.getUserAgentInfo(activity));
    // The token is read on every call, so a token saved after construction is still sent.
    if (!app.prefs.PreferenceStore.getUserAuthToken(AppController.getInstance().getBaseContext()).equals("")) {
      headers.put("Authorization", new StringBuilder().append("Bearer ")
          .append(app.prefs.PreferenceStore.getUserAuthToken(AppController.getInstance().getBaseContext())).toString());
    }

    return headers;
  }
}
