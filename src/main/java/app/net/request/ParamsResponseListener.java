/*
 * Listener for JSON object replies that also holds the request parameters. A body with code 403
 * signs out a live activity and stops. Any other body hides the progress dialog and loading view
 * and goes to the owning ApiClient's listener. A 403 with a missing or destroyed activity neither
 * hides progress nor calls the listener.
 */
package app.net.request;

import android.app.Activity;
import android.view.View;

import app.util3.AppUtils;

import com.privonex.health.hppatient.controller.BaseActivity;

import java.util.Map;

import org.json.JSONObject;

public class ParamsResponseListener implements com.android.volley.Response.Listener {
  public final Activity activity;
  public final Map<String, String> params;
  public final ApiClient owner;

  @Override public void onResponse(final Object o) {
    JSONObject response = (JSONObject) o;
    String msg = "--> PARAMS " + params;
   
    if (response != null &&
        AppUtils.hasValidJsonValue(response, "code") &&
        ("403".equalsIgnoreCase(response.optString("code")))) {
      if (activity != null && !activity.isDestroyed()) {
        ((BaseActivity)activity).signout(1900);
        return;
      }
    } else {
      if (owner.showProgress) {
        owner.progressDialog.dismiss();
      }
      if (owner.loadingView != null) {
        owner.loadingView.setVisibility(View.GONE);
      }
      owner.listener.responseSuccess(response.toString());
    }
  }

  public ParamsResponseListener(final ApiClient owner, final Map<String, String> params,
                                 final Activity activity) {
    this.owner = owner;
    this.params = params;
    this.activity = activity;
  }
}
