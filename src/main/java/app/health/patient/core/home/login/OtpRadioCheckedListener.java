package app.health.patient.core.home.login;

import android.text.InputType;

import app.listeners.login.otp.OtpSender;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.radiobutton.RadioButtonCustom;
import com.privonex.health.hppatient.home.login_flow.LoginPageWithOtpOrPassword;
import com.privonex.health.hppatient.home.login_flow.models.PatientLogin;

/**
 * The OTP radio: checking it switches the field to a 6-digit code and the link below it to
 * "resend OTP", and sends a code to the account. Like a radio, a tap on the checked one leaves it
 * checked.
 */
public class OtpRadioCheckedListener implements RadioButtonCustom.OnCheckedChangeListener {
    public final LoginPageWithOtpOrPassword loginPage;

    public OtpRadioCheckedListener(LoginPageWithOtpOrPassword loginPage) {
        this.loginPage = loginPage;
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        if (!isChecked) {
            loginPage.otpRadioButton.setChecked(true);
            return;
        }
        loginPage.passwordRadioButton.setChecked(false);
        loginPage.passwordOrOtpField.setText("");
        loginPage.passwordOrOtpField.setErrorState(true, "");
        loginPage.passwordOrOtpField.setInputType(InputType.TYPE_CLASS_NUMBER);
        loginPage.passwordOrOtpField.setHint(R.string.login_otp_hint);
        loginPage.forgotOtpOrPassText.setText(R.string.login_resend_otp);
        sendOtp(loginPage);
    }

    /**
     * Sends a code; once the server confirms, an OTP login may be submitted.
     */
    public static void sendOtp(final LoginPageWithOtpOrPassword loginPage) {
        OtpSender.sendOtp(loginPage.patientLogin, loginPage.user, loginPage, "",
                new OtpSender.OtpSenderCallback<PatientLogin>() {
                    @Override
                    public void onSuccess(PatientLogin response) {
                        loginPage.otpSent = true;
                    }

                    @Override
                    public void onFailure() {
                    }
                });
    }
}
