/*
 * Puts a date chosen in the date-time picker into the entry fragment's date field, converting it
 * between the two patterns for display.
 */
package app.tracker.bloodpressure.entry;

import app.consultation.dialogs.DateTimePickerDialog;

import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;

public class DateChangeListener implements DateTimePickerDialog.DateChangeCallback {
    public final BloodPressureEntryFragment fragment;

    public DateChangeListener(BloodPressureEntryFragment item) {
        this.fragment = item;
    }

    @Override
    public void onDateChanged(String oldDate, String newDate) {
        fragment.dateInput.setText(AppUtils.convertDateWithLocale(newDate, "dd/MMM/yyyy hh:mm a", "dd-MM-yyyy HH:mm"));
        // The future check parses the raw picker value as dd-MM-yyyy HH:mm, e.g. 05-03-2030 14:30;
        // a past date leaves the field's validation state as it was.
        if (AppUtils.isDateInFuture(newDate, "dd-MM-yyyy HH:mm")) {
            fragment.dateInput.setValidationState(false, fragment.getString(R.string.error_text_future_date));
        }
    }

}
