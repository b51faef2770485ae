/*
 * Holds the BaseActivity and serves as the presenter's EcgTrackerEventListener, whose interface
 * declares no methods.
 */
package app.tracker.ecg.add;

import com.privonex.health.hppatient.controller.BaseActivity;

public class BaseActivityEcgHelper implements EcgTrackerEventListener {
  public BaseActivity activity;

  public BaseActivityEcgHelper(BaseActivity activity) {
    this.activity = activity;
  }
}
