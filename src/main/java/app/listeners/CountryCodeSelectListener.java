/*
 * Receives the country code picked in the country code dialog, writes it into the sign-up screen's
 * phone code field and then tells the screen the code changed.
 */
package app.listeners;

import app.consultation.dialogs.CountryCodeDialog;

import com.privonex.health.hppatient.home.MelsaVelSignUpMoreField;

public class CountryCodeSelectListener implements CountryCodeDialog.OnCountryCodeSelectedListener {

    public final MelsaVelSignUpMoreField signUpScreen;

    public CountryCodeSelectListener(MelsaVelSignUpMoreField signUpScreen) {
        this.signUpScreen = signUpScreen;
    }

    @Override
    public void onSelected(String code_) {
        // Adds the plus sign, so a picked code of 34 shows as "+34"; onCountryCodeChanged runs
        // after this so it sees the new text.
        signUpScreen.phoneCodeField.setText("+"  + code_);
        signUpScreen.onCountryCodeChanged();
    }
}
