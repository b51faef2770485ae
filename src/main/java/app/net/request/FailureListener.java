/*
 * Forwards a failure to the owning ApiClient's listener without touching progress views, and
 * swallows any exception the listener throws.
 */
package app.net.request;

public class FailureListener implements com.android.volley.Response.ErrorListener {
  public final ApiClient owner;

  public FailureListener(ApiClient owner) {
    this.owner = owner;
  }

  @Override public void onErrorResponse(com.android.volley.VolleyError e) {
    try{
     owner.listener.responseFailure(e);
      e.getMessage();
    }catch (Exception e3){}
  }
}
