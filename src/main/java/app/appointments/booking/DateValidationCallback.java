/*
 * Checks a date-time picked in the picker dialog before writing it to the activity's ageInput
 * field: a value at least one day in the past is refused with a toast, and any other value is
 * shown reformatted.
 */
package app.appointments.booking;

import android.widget.Toast;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointment;

import app.consultation.dialogs.DateTimePickerDialog;

public class DateValidationCallback implements DateTimePickerDialog.DateChangeCallback {

    public final BookNewAppointment activity;

    public DateValidationCallback(BookNewAppointment appointment) {
        activity = appointment;
    }

    @Override
    public void onDateChanged(String sqlDate, String displayValue) {

        String timeInMillis = app.util3.AppUtils.getCurrentTimeMillisString();
        if (Long.parseLong(timeInMillis) - Long.parseLong(app.util3.AppUtils.dateToMillis(displayValue, "dd-MM-yyyy HH:mm")) > 0) {

            // The gap in milliseconds is divided by 86,400,000 using integer division, so a time 3
            // hours past gives 0 and is accepted, while one 25 hours past gives 1 and is refused.
            if ((Long.parseLong(app.util3.AppUtils.getCurrentTimeMillisString()) - Long.parseLong(app.util3.AppUtils.dateToMillis(displayValue, "dd-MM-yyyy HH:mm"))) / (1000 * 60 * 60 * 24) >= 1) {
                app.util3.AppUtils.showCustomToast(activity, activity.getResources().getString(R.string.day_before_yesterday), Toast.LENGTH_SHORT);

            } else {

                activity.ageInput.setText(app.util3.AppUtils.convertDateWithLocale(displayValue, "dd-MM-yyyy hh:mm a", "dd-MM-yyyy HH:mm"));}
        } else {
            activity.ageInput.setText(app.util3.AppUtils.convertDateWithLocale(displayValue, "dd-MM-yyyy hh:mm a", "dd-MM-yyyy HH:mm"));
        }


    }
}
