/*
 * Puts the country code picked in the country code dialog into the sign-up phone code field,
 * replacing its text and adding a leading plus, so 34 becomes "+34".
 */
package app.listeners;

import app.consultation.dialogs.CountryCodeDialog;

import com.privonex.health.hppatient.home.MelsaVelSignUp;

public class CountryCodeCallback implements CountryCodeDialog.OnCountryCodeSelectedListener {

    public final MelsaVelSignUp signUpScreen;

    public CountryCodeCallback(MelsaVelSignUp signUpScreen) {
        this.signUpScreen = signUpScreen;
    }

    @Override
    public void onSelected(String code) {
        signUpScreen.phoneCodeField.setText("+" + code);
    }
}
