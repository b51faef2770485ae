/*
 * Works like ActivityRequest but takes any Context for the user-agent, so it needs no activity.
 * Each getHeaders call builds a new map with the user-agent and, only when the stored token is
 * non-empty, an Authorization value of Bearer followed by the token.
 */
package app.net.request;

import android.content.Context;

import app.prefs.PreferenceStore;
import app.util3.AppUtils;

import com.privonex.health.hppatient.controller.AppController;

import java.util.HashMap;
import java.util.Map;

public class AuthorizedRequest extends ApiClient.JsonRequest {
  public final Context appContext;

  public AuthorizedRequest(ApiClient owner, int method,
                           String url, Map<String, String> params,
                           com.android.volley.Response.Listener listener,
                           com.android.volley.Response.ErrorListener errorListener,
                           Context ctx) {
    // Inner-class construction through the owning ApiClient.
    owner.super(method, url, params, listener, errorListener);
    appContext = ctx;
  }

  @Override 
  public Map<java.lang.String, java.lang.String> getHeaders() {
    Map<java.lang.String,java.lang.String> headers = new HashMap<>();
    headers.put("User-agent", AppUtils.getUserAgentInfo(appContext));
    if (!PreferenceStore.getUserAuthToken(AppController.getInstance().getBaseContext()).equals("")) {
      headers.put("Authorization", new StringBuilder().append("Bearer ")
          .append(PreferenceStore.getUserAuthToken(AppController.getInstance().getBaseContext()))
              .toString());
    }
    return headers;
  }
}
