package app.brivavio.entry;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddSensorTrackerActivity;

/** Toolbar back on the sensor screen: the same exit dialog as the back key. */
public class ToolbarNavigationListener implements ToolbarHelper.ActivityCallback {
  public final AddSensorTrackerActivity activity;

  public ToolbarNavigationListener(final AddSensorTrackerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onBackClick() {
    activity.showExitDialog();
  }
}
