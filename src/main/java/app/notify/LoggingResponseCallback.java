/*
 * Response callback whose success and failure handlers have no visible effect. The holder passed
 * to it is not kept.
 */
package app.notify;

import app.net.request.ApiClient;

import com.android.volley.VolleyError;

public class LoggingResponseCallback implements ApiClient.ResponseCallback {

  public LoggingResponseCallback(ActivityHolder holder) {}

  @Override public void responseSuccess(String result) {}

  @Override public void responseFailure(VolleyError networkError) {
    String failureLog = "failureResponse" + networkError;
  }
}
