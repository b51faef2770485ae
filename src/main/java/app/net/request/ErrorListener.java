/*
 * Error side of ImageUploader: passes the Volley error to the upload callback, then hides the
 * progress view.
 */
package app.net.request;

import android.view.View;

public class ErrorListener implements com.android.volley.Response.ErrorListener {
  public final ImageUploader owner;

  public ErrorListener(ImageUploader owner) {
    this.owner = owner;
  }

  @Override public void onErrorResponse(com.android.volley.VolleyError e) {
   
    e.printStackTrace();
    e.getLocalizedMessage();
    owner.callback.onError(e);
    owner.progressView.setVisibility(View.GONE);
   
  }
}
