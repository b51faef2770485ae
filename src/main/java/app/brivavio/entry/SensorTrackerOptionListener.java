package app.brivavio.entry;

import app.consultation.dialogs.ThreeOptionDialog;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddSensorTrackerActivity;

/**
 * The sensor screen's exit dialog: requestCode is the screen's state when the dialog was built,
 * which ThreeOptionClickListener reads to pick what each option does.
 */
public class SensorTrackerOptionListener implements ThreeOptionDialog.ThreeOptionDialogListener {
  public final AddSensorTrackerActivity activity;
  public final int requestCode;

  public SensorTrackerOptionListener(final AddSensorTrackerActivity activity, final int requestCode) {
    this.activity = activity;
    this.requestCode = requestCode;
  }
}
