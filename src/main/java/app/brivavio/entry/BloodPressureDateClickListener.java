/*
 * Click handler for the blood pressure entry's date field. It opens a date-time picker and writes
 * the picked value into the field in a display pattern. The field is marked invalid with an error
 * message when the picked moment lies in the future.
 */
package app.brivavio.entry;

import android.view.View;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddBloodPresureTrackerEntry;

import app.consultation.dialogs.DateTimePickerDialog;
import app.text.StringUtils2;
import app.util3.AppUtils;

public class BloodPressureDateClickListener implements View.OnClickListener {
  public final AddBloodPresureTrackerEntry entry;

  public BloodPressureDateClickListener(final AddBloodPresureTrackerEntry entry) {
    this.entry = entry;
  }

  @Override public void onClick(View v) {
    DateTimePickerDialog dateDialog = new DateTimePickerDialog(entry, false,
        new DateTimePickerDialog.DateChangeCallback() {

          @Override
          public void onDateChanged(String date, String rawDate) {
            // rawDate is in the "dd-MM-yyyy HH:mm" pattern that the future check also uses, and
            // the field shows it reformatted with the month name and a 12-hour clock.
            entry.dateField.setText(
                AppUtils.convertDateWithLocale(rawDate,
                    "dd/MMM/yyyy hh:mm a",
                    "dd-MM-yyyy HH:mm")
            );
            // The text is set before the check, so a future date stays visible next to its error;
            // a past date leaves the field's valid state as it was.
            if (AppUtils.isDateInFuture(rawDate,
                "dd-MM-yyyy HH:mm")) {
              entry.dateField.setValidState(false,
                  entry.getString(R.string.error_text_future_date));
            }
          }
        });
    // The dialog is shown through a helper that receives the dialog's window as well as the
    // dialog.
    StringUtils2.showDateTimePickerDialog(0,
        dateDialog.getWindow(), dateDialog);
  }
}
