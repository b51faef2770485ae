package app.listeners;

import android.view.View;

import com.privonex.health.hppatient.home.MelsaVelSignUpMoreField;

/**
 * Leaving the mobile field of the sign-up form checks whether the number is still free.
 */
public class MobileFocusListener implements View.OnFocusChangeListener {
    public final MelsaVelSignUpMoreField signUpScreen;

    public MobileFocusListener(MelsaVelSignUpMoreField signUpScreen) {
        this.signUpScreen = signUpScreen;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            signUpScreen.checkPhoneAvailability();
        }
    }
}
