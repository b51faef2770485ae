/*
 * Forwards toolbar events from the ECG entry screen to its activity: submit runs
 * AddEcgTrackerActivity.submitEntry, back asks the activity to confirm exit, and title changes and
 * dismissals are ignored.
 */
package app.tracker.ecg.add;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.addECGTracker.AddEcgTrackerActivity;

public class AddEcgTrackerCallback implements ToolbarHelper.ActivityCallback {
  public final AddEcgTrackerActivity activity;

  public AddEcgTrackerCallback(AddEcgTrackerActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onTitleChanged(String title) {
  }
  @Override
  public void onSubmit() {
    AddEcgTrackerActivity.submitEntry(activity);
  }
  @Override
  public void onBackPressed() {
    activity.confirmExit();
  }
  @Override
  public void onDismiss() {
  }
}
