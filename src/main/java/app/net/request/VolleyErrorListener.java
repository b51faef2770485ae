package app.net.request;

import android.view.View;

public class VolleyErrorListener implements c.b.b.n.a_2 {
  public final ApiClient owner;

  public VolleyErrorListener(ApiClient owner) {
    this.owner = owner;
  }

  /**
   * Hides progress before forwarding. Any exception, including one from the listener, is
   * swallowed.
   */
  @Override public void a(c.b.b.r volleyError) {
    try{
        String msg = "Volley Error "+volleyError;
   
    if (owner.showProgress) {
      owner.progressDialog.dismiss();
    }
    if (owner.loadingView != null) {
      owner.loadingView.setVisibility(View.GONE);
    }
    owner.listener.responseFailure(volleyError);
    }catch (Exception e3){}
  }
}
