package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.privonex.health.hppatient.home.MelsaVelSignUpMoreField;

/**
 * Typing into the mobile field clears its error and brings back the hint below it.
 */
public class MobileTextWatcher implements TextWatcher {
    public final MelsaVelSignUpMoreField signUpScreen;

    public MobileTextWatcher(MelsaVelSignUpMoreField signUpScreen) {
        this.signUpScreen = signUpScreen;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (signUpScreen.mobileField.isErrorShown) {
            signUpScreen.mobileField.setErrorState(true, "");
            signUpScreen.infoText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
