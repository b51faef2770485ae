/*
 * Handles the buttons of a confirm dialog for a blood sugar entry; the negative callback starts a
 * device reading and the positive callback does nothing.
 */
package app.brivavio.entry;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddBloodSugerTrackerEntry;

import app.consultation.dialogs.ConfirmDialog;

public class BloodSugarDialogListener implements ConfirmDialog.DialogClickListener {
  public final AddBloodSugerTrackerEntry entry;

  public BloodSugarDialogListener(AddBloodSugerTrackerEntry entry) {
    this.entry = entry;
  }

  @Override
  public void positiveClicked() {
  }

  @Override
  public void negativeClicked() {
    // Starts the reading through the entry's static helper, the same call the option listener
    // makes directly when the reading field is blank.
    AddBloodSugerTrackerEntry.startDnurseReading(entry);
  }
}
