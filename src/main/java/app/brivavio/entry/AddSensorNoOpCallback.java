/*
 * Credits dialog listener for the sensor tracker screen whose confirm and cancel do nothing; the
 * activity passed to the constructor is dropped.
 */
package app.brivavio.entry;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddSensorTrackerActivity;

import app.toolbar.ToolbarHelper;

public class AddSensorNoOpCallback implements ToolbarHelper.CreditsDialogListener {
  public AddSensorNoOpCallback(final AddSensorTrackerActivity activity) {}

  @Override public void onConfirm() {
  }

  @Override public void onCancel() {
  }
}
