package app.health.patient.core.home.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.privonex.health.hppatient.home.login_flow.LoginPageWithOtpOrPassword;

/**
 * Typing into the password/OTP field clears the error shown by the last submit.
 */
public class PasswordTextWatcher implements TextWatcher {
    public final LoginPageWithOtpOrPassword loginPage;

    public PasswordTextWatcher(LoginPageWithOtpOrPassword loginPage) {
        this.loginPage = loginPage;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (loginPage.passwordOrOtpField.isErrorShown) {
            loginPage.passwordOrOtpField.setErrorState(true, "");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
