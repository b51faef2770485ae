package app.notify;

import app.net.request.ApiClient;

import c.b.b.r;

/**
 * Ignores success and only formats the failure error as text.
 */
public class LoggingResponseCallback implements ApiClient.ResponseCallback {

  public LoggingResponseCallback(ActivityHolder holder) {}

  @Override public void responseSuccess(String result) {}

  @Override public void responseFailure(r networkError) {
    String failureLog = "failureResponse" + networkError;
  }
}
