/*
 * Builds the reschedule result from the dialog's pickers and notes, sends it to the callback and
 * then closes the dialog.
 */
package app.consultation.dialogs;

import android.view.View;

public class OkClickListener implements View.OnClickListener {
        public final RescheduleDialog dialog;

        public OkClickListener(RescheduleDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            int day = dialog.datePicker.getDayOfMonth();
            // DatePicker months are zero-based, hence the +1. Fields aren't zero-padded, and the
            // minute is multiplied by minuteInterval: picker minute 2 with an interval of 15 gives
            // 30.
            int month = dialog.datePicker.getMonth() + 1;
            int year = dialog.datePicker.getYear();
            int tpHour = dialog.timePicker.getCurrentHour();
            int tpMin = dialog.timePicker.getCurrentMinute();
            dialog.callback.onRescheduled(dialog.notesEditText.getText().toString(), day + "-" + month
                    + "-" + year + " " + tpHour + ":" + tpMin * dialog.minuteInterval);
            dialog.dismiss();
        }
    }
