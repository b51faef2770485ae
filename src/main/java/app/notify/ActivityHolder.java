/*
 * Mutable wrapper around a single BaseActivity reference, handed to callback constructors.
 */
package app.notify;

import com.privonex.health.hppatient.controller.BaseActivity;

public class ActivityHolder {
  public BaseActivity activity;

  public ActivityHolder(BaseActivity activity) {
    this.activity = activity;
  }
}
