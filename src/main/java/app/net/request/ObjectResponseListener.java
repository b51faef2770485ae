/*
 * Dismisses the progress dialog if shown and hides the loading view, then passes any reply to the
 * owning ApiClient's listener as its toString form, with no 403 check.
 */
package app.net.request;

import android.view.View;

public class ObjectResponseListener implements com.android.volley.Response.Listener {
  public final ApiClient owner;

  public ObjectResponseListener(ApiClient owner) {
    this.owner = owner;
  }

  @Override public void onResponse(final Object response) {
    String msg = response.toString();
  
    if (owner.showProgress) {
      owner.progressDialog.dismiss();
    }
    if (owner.loadingView != null) {
      owner.loadingView.setVisibility(View.GONE);
    }
    owner.listener.responseSuccess(response.toString());
  }
}
