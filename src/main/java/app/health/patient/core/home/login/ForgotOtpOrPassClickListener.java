package app.health.patient.core.home.login;

import android.content.Intent;
import android.view.View;

import com.privonex.health.hppatient.home.login_flow.ForgotPasswordActivity;
import com.privonex.health.hppatient.home.login_flow.LoginPageWithOtpOrPassword;

/**
 * The link under the field: in password mode it opens the forgot-password screen (request 1988),
 * in OTP mode it sends the code again.
 */
public class ForgotOtpOrPassClickListener implements View.OnClickListener {
    public final LoginPageWithOtpOrPassword loginPage;

    public ForgotOtpOrPassClickListener(LoginPageWithOtpOrPassword loginPage) {
        this.loginPage = loginPage;
    }

    @Override
    public void onClick(View v) {
        if (loginPage.passwordRadioButton.getChecked()) {
            Intent intent = new Intent(loginPage, ForgotPasswordActivity.class);
            intent.putExtra("USER", loginPage.user);
            intent.putExtra("USERAUTH", loginPage.patientLogin);
            loginPage.startActivityForResult(intent, 1988);
        } else {
            OtpRadioCheckedListener.sendOtp(loginPage);
        }
    }
}
