/*
 * Opens a new country code dialog on each tap of the sign-up screen's country code control. The
 * dialog reports its choice through a CountryCodeCallback that writes into the same screen.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import app.consultation.dialogs.CountryCodeDialog;

import com.privonex.health.hppatient.home.MelsaVelSignUp;

public class CountryCodeClickListener implements View.OnClickListener {
    public final MelsaVelSignUp signUpScreen;

    public CountryCodeClickListener(MelsaVelSignUp signUpScreen) {
        this.signUpScreen = signUpScreen;
    }

    @Override
    public void onClick(View v) {
        final Dialog countryCodeDialog = new CountryCodeDialog(signUpScreen, new CountryCodeCallback(signUpScreen));
        // Makes the dialog window's background transparent, so the dialog's own layout is drawn
        // without the window's default backdrop.
        countryCodeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        countryCodeDialog.show();
    }
}
