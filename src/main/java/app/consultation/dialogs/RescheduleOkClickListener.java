/*
 * Builds a date string from the dialog's pickers and reads its note, hands both to the listener's
 * onReschedule, then dismisses the dialog.
 */
package app.consultation.dialogs;

import android.view.View;

public class RescheduleOkClickListener implements View.OnClickListener
{
    public final RescheduleDialog2 dialog;

    @Override
    public void onClick(View v)
    {
        int day = dialog.datePicker.getDayOfMonth();
        // DatePicker months count from 0, hence the + 1.
        int month = dialog.datePicker.getMonth() + 1;
        int year = dialog.datePicker.getYear();

        int hour = dialog.timePicker.getCurrentHour();
        int minute = dialog.timePicker.getCurrentMinute();

        // The format is day-month-year hour:minute with no zero padding and the hour in 0 to 23;
        // for example, day 5, getMonth() 2, hour 9, minute 7 and minuteStep 1 give "5-3-<year>
        // 9:7".
        String date = day + "-" + month + "-" + year + " " + hour + ":" + (minute * dialog.minuteStep);

        dialog.listener.onReschedule(dialog.noteInput.getText().toString(), date);

        dialog.dismiss();
    }

    public RescheduleOkClickListener(RescheduleDialog2 dialog)
    {
        this.dialog = dialog;
    }
}
