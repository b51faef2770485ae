/*
 * Hides the progress dialog and loading view, then forwards the failure to the owning ApiClient's
 * listener. The two steps are guarded separately, so an error while hiding progress still lets the
 * listener run.
 */
package app.net.request;

import android.view.View;

public class VolleyErrorListener implements com.android.volley.Response.ErrorListener {
  public final ApiClient owner;

  public VolleyErrorListener(ApiClient owner) {
    this.owner = owner;
  }

  @Override public void onErrorResponse(com.android.volley.VolleyError volleyError) {
    try{
        String msg = "Volley Error "+volleyError;
   
    if (owner.showProgress) {
      owner.progressDialog.dismiss();
    }
    if (owner.loadingView != null) {
      owner.loadingView.setVisibility(View.GONE);
    }
    }catch (Exception e3){}
    try{
    owner.listener.responseFailure(volleyError);
    }catch (Exception e4){}
  }
}
