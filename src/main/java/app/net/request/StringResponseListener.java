/*
 * Listener for string replies. A body that parses as JSON with code 403 signs out a live activity
 * and is withheld. Any other body, including text that is not JSON, hides the progress dialog and
 * loading view and reaches the owning ApiClient's listener unchanged.
 */
package app.net.request;

import android.app.Activity;
import android.view.View;

import app.util3.AppUtils;

import com.privonex.health.hppatient.controller.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class StringResponseListener implements com.android.volley.Response.Listener {
  public final Activity activity;
  public final ApiClient owner;

  @Override public void onResponse(final Object o) {
    String response = (String) o;
    try {
      JSONObject json = new JSONObject(response);
      if (AppUtils.hasValidJsonValue(json, "code") &&
          ("403".equalsIgnoreCase(json.optString("code")))) {
        if (activity != null && !activity.isDestroyed()) {
          ((BaseActivity)activity).signout(1900);
        }
        // Returns even when the activity is gone, so a 403 body never reaches the listener.
        return;
      }
    } catch (JSONException je) {
      je.printStackTrace();
    }

    if (owner.showProgress) {
      owner.progressDialog.dismiss();
    }
    if (owner.loadingView != null) {
      owner.loadingView.setVisibility(View.GONE);
    }
    owner.listener.responseSuccess(response);
  }

  public StringResponseListener(ApiClient owner, Activity activity) {
    this.owner = owner;
    this.activity = activity;
  }
}
