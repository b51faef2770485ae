/*
 * Opens a date dialog from the sign-up screen and writes the picked date of birth into the
 * screen's date field. The dialog hands back the date as a dd-MM-yyyy string, which is reformatted
 * for display. The field is marked invalid when that date lies in the future.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import app.consultation.dialogs.RescheduleDialog;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelSignUpMoreField;

public class DatePickerClickListener implements View.OnClickListener {

    public final MelsaVelSignUpMoreField signUpScreen;

    public DatePickerClickListener(MelsaVelSignUpMoreField signUpScreen) {
        this.signUpScreen = signUpScreen;
    }

    @Override
    public void onClick(View v) {
        Dialog rescheduleDialog = new RescheduleDialog(signUpScreen, false, new RescheduleDialog.OnRescheduleListener() {

            @Override
            public void onRescheduled(String mDisplayDate, String mDateString) {
                // Reformats the dialog's dd-MM-yyyy string for display, so 05-03-1990 becomes "05
                // Mar 1990", with the month name following the locale.
                signUpScreen.dobField.setText(AppUtils.convertDateWithLocale(mDateString,
                        "dd MMM yyyy", "dd-MM-yyyy"));

                // Checks the raw dd-MM-yyyy string, not the displayed text; a past or present date
                // leaves the field's valid state untouched here.
                if (AppUtils.isDateInFuture(mDateString, "dd-MM-yyyy")) {
                    signUpScreen.dobField.setValidState(false,
                            signUpScreen.getString(R.string.error_text_future_date));
                }
            }
        });
        rescheduleDialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        rescheduleDialog.show();
    }
}
