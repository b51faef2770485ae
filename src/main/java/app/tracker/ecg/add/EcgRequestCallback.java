/*
 * Turns live API responses into presenter outcomes, clearing isRequesting first on every live
 * path; cached responses are ignored.
 */
package app.tracker.ecg.add;

import org.json.JSONObject;

import app.net.request.ApiRequester;

public class EcgRequestCallback implements ApiRequester.ResponseListener {
  public final EcgTrackerPresenter presenter;

  public EcgRequestCallback(EcgTrackerPresenter presenter) {
    this.presenter = presenter;
  }
  @Override
  public void responseFromCache(String response) {
  }
  @Override
  public void responseFromLive(String response) {
    try {
      // A body whose status is true reaches onEcgUploaded; a missing status counts as false.
      if (new JSONObject(response).optBoolean("status", false)) {
        presenter.isRequesting = false;
        presenter.view.onEcgUploaded(response);
      } else {
        presenter.isRequesting = false;
        presenter.view.onSaveFailed();
      }
    } catch (Exception e) {
      // Unparseable bodies fail like a false status.
      presenter.isRequesting = false;
      presenter.view.onSaveFailed();
    }
  }
  @Override
  public void responseFromLiveError(String response) {
    presenter.isRequesting = false;
    presenter.view.onSaveFailed();
  }
}
