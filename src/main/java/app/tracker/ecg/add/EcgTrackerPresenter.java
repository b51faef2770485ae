/*
 * Wires an ECG presenter to its activity, which serves as both the contract view and the event
 * helper's host, and to the callback that reports request outcomes.
 */
package app.tracker.ecg.add;

import com.privonex.health.hppatient.controller.BaseActivity;

import app.net.request.ApiRequester;

public class EcgTrackerPresenter implements EcgTrackerView {
  public BaseActivity activity;

  public boolean isRequesting;
  public ApiRequester.ResponseListener requestCallback;
  public EcgTrackerActivityContract view;
  public EcgTrackerEventListener eventListener;

  public EcgTrackerPresenter(BaseActivity activity) {
    this.activity = activity;
    // The activity must implement EcgTrackerActivityContract, or this cast throws
    // ClassCastException.
    this.view = (EcgTrackerActivityContract) activity;
    this.eventListener = new BaseActivityEcgHelper(activity);
    this.requestCallback = new EcgRequestCallback(this);
  }
}
