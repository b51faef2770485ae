/*
 * Volley listener for JSON object replies. A body with code 403 signs out a live BaseActivity
 * context and is not passed on. Any other body goes to the owning ApiClient's listener as a
 * string. A 403 without a live activity context is dropped.
 */
package app.net.request;

import android.content.Context;

import app.util3.AppUtils;

import com.privonex.health.hppatient.controller.BaseActivity;

import org.json.JSONObject;

public class AuthResponseListener implements com.android.volley.Response.Listener {
  public final ApiClient owner;
  public final Context context;

  @Override public void onResponse(final Object o) {
    JSONObject response = (JSONObject) o;
    if (response != null &&
        AppUtils.hasValidJsonValue(response, "code") &&
        ("403".equalsIgnoreCase(response.optString("code")))) {
      if (context != null && context instanceof BaseActivity && !((BaseActivity)context).isDestroyed()) {
        ((BaseActivity)context).signout(1900);
        return;
      }
    } else {
      owner.listener.responseSuccess(response.toString());
    }
  }

  public AuthResponseListener(ApiClient owner, Context context) {
    this.owner = owner;
    this.context = context;
  }
}
