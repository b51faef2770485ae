package app.health.patient.core.home.login;

import android.text.InputType;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.radiobutton.RadioButtonCustom;
import com.privonex.health.hppatient.home.login_flow.LoginPageWithOtpOrPassword;

/**
 * The password radio: checking it switches the field to a masked password and the link below it
 * to "forgot password". Like a radio, a tap on the checked one leaves it checked.
 */
public class PasswordRadioCheckedListener implements RadioButtonCustom.OnCheckedChangeListener {
    public final LoginPageWithOtpOrPassword loginPage;

    public PasswordRadioCheckedListener(LoginPageWithOtpOrPassword loginPage) {
        this.loginPage = loginPage;
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        if (!isChecked) {
            loginPage.passwordRadioButton.setChecked(true);
            return;
        }
        loginPage.otpRadioButton.setChecked(false);
        loginPage.passwordOrOtpField.setText("");
        loginPage.passwordOrOtpField.setErrorState(true, "");
        loginPage.passwordOrOtpField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        loginPage.passwordOrOtpField.setTypeface(loginPage.typeface, LoginPageWithOtpOrPassword.defaultFlag);
        loginPage.passwordOrOtpField.setHint(R.string.login_password_hint);
        loginPage.forgotOtpOrPassText.setText(R.string.login_forgot_password);
    }
}
