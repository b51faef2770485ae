package app.net.request;

public class FailureListener implements c.b.b.n.a_2 {
  public final ApiClient owner;

  public FailureListener(ApiClient owner) {
    this.owner = owner;
  }

  /**
   * Any exception thrown by the owner's listener is swallowed here.
   */
  @Override public void a(c.b.b.r e) {
    try{
     owner.listener.responseFailure(e);
      e.getMessage();
    }catch (Exception e3){}
  }
}
