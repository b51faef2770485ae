package app.net.request;

import android.view.View;

public class ErrorListener implements c.b.b.n.a_2 {
  public final ImageUploader owner;

  public ErrorListener(ImageUploader owner) {
    this.owner = owner;
  }

  /**
   * If the callback throws, the progress view is never hidden.
   */
  @Override public void a(c.b.b.r e) {
   
    e.printStackTrace();
    e.getLocalizedMessage();
    owner.callback.onError(e);
    owner.progressView.setVisibility(View.GONE);
   
  }
}
