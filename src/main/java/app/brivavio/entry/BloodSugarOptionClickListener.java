/*
 * Acts on the choice picked from a list of reading sources on the blood sugar entry screen.
 * Choosing the omron option starts a device reading through
 * AddBloodSugerTrackerEntry.startDnurseReading. If the reading field already holds text, a
 * ConfirmDialog is shown first and BloodSugarDialogListener starts the reading from its negative
 * callback. Choosing the hm option stores a tracker id preference and opens
 * HealthMonitorTrackerEntry for a result with request code 403.
 */
package app.brivavio.entry;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddBloodSugerTrackerEntry;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity.HealthMonitorTrackerEntry;

import app.consultation.dialogs.ConfirmDialog;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;

/**
 * OnClickListener for tracker entry options.
 */
public class BloodSugarOptionClickListener implements DialogInterface.OnClickListener {
  public final AddBloodSugerTrackerEntry entry;
  /**
   * Labels in the same order the dialog listed them, so the index that onClick receives picks the
   * chosen label.
   */
  public final CharSequence[] options;

  public BloodSugarOptionClickListener(AddBloodSugerTrackerEntry entry,
      CharSequence[] options) {
    this.entry = entry;
    this.options = options;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Choices are matched by comparing label text with string resources, so the array must hold
    // those exact strings; a label that matches neither does nothing.
    if (options[which].equals(entry.getResources().getString(R.string.omron))) {
      // A blank or whitespace-only reading field skips the confirmation and goes straight to the
      // reading.
      if (!entry.readingEditText.getText().toString().trim().isEmpty()) {
        // The string array supplies title, info, ok label and cancel label in that order, and the
        // color array gives one color for each of them.
        ConfirmDialog confirmDialog = new ConfirmDialog(entry, new String[]{entry.getString(R.string.tracker_entry_confirm_read_from_device_title),
            entry.getString(R.string.tracker_entry_confirm_read_from_device_info),
            entry.getString(R.string.tracker_entry_confirm_read_from_device_button_ok),
            entry.getString(R.string.tracker_entry_confirm_read_from_device_button_cancel)},
            new int[]{AppUtils.getColorCompat(entry, R.color.app_label_color), AppUtils.getColorCompat(entry, R.color.app_label_color_secondary),
                AppUtils.getColorCompat(entry, R.color.app_label_color), AppUtils.getColorCompat(entry, R.color.app_label_color)},
            new BloodSugarDialogListener(entry));
        // The transparent window background lets the dialog's own layout supply the visible shape.
        confirmDialog.getWindow()
            .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Showing a dialog for a destroyed activity fails in Android, so the dialog is built but
        // not shown in that case.
        if (!entry.isDestroyed()) {
          confirmDialog.show();
        }
      } else {
        AddBloodSugerTrackerEntry.startDnurseReading(entry);
      }
    } else if (options[which].equals(entry.getResources().getString(R.string.hm))) {
      // The "3" is written under the TRACKER_ID preference key, while the intent carries its own
      // TRACKER_ID extra of "73"; the screen that opens may read either one.
      PreferenceStore.setStringByKey("3", entry, "TRACKER_ID");
      Intent intent = new Intent(entry, HealthMonitorTrackerEntry.class);
      intent.putExtra("NAVIGATION_FROM", 1);
      intent.putExtra("TYPE", "Health Monitor");
      intent.putExtra("TRACKER_ID", "73");
      intent.putExtra("HAS_ATTACHMENT", true);
      // The result comes back to the entry's onActivityResult with request code 403.
      entry.startActivityForResult(intent, 403);
    }
  }
}
