/*
 * Opens the country code dialog when the picker view is clicked. A new CountryCodeSelectListener
 * is passed in, so the chosen code flows back into the same sign-up screen.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import app.consultation.dialogs.CountryCodeDialog;

import com.privonex.health.hppatient.home.MelsaVelSignUpMoreField;

public class CountryPickerClickListener implements View.OnClickListener {

    public final MelsaVelSignUpMoreField signUpScreen;

    public CountryPickerClickListener(MelsaVelSignUpMoreField signUpScreen) {
        this.signUpScreen = signUpScreen;
    }

    @Override
    public void onClick(View v_) {

        Dialog dialog = new CountryCodeDialog(signUpScreen,
                new CountryCodeSelectListener(signUpScreen));
        // A transparent window background lets the dialog's own layout draw its shape instead of
        // the default window background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.show();
    }
}
