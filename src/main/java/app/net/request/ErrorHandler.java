package app.net.request;

import android.content.Context;
import android.view.View;

public class ErrorHandler implements com.android.volley.Response.ErrorListener {
  public final ApiClient owner;
  public final Context context;

  public ErrorHandler(final ApiClient owner, final Context context) {
    this.owner = owner;
    this.context = context;
  }

  /**
   * Progress is hidden first. Exceptions are swallowed; the listener is called even when hiding
   * progress or handleAuthError throws.
   */
  @Override public void onErrorResponse(com.android.volley.VolleyError error) {
    try{
        String msg = "jsonObjReqOnErrorResponse"+error;

    if (owner.showProgress) {
      owner.progressDialog.dismiss();
    }
    if (owner.loadingView != null) {
      owner.loadingView.setVisibility(View.GONE);
    }
    
    ApiClient.handleAuthError(owner, error, context);
    }catch (Exception e3){}
    try{
    owner.listener.responseFailure(error);
    }catch (Exception e4){}
  }
}
