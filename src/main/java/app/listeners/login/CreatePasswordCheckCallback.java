package app.listeners.login;

import app.listeners.login.otp.OtpSender;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.login_flow.CreatePasswordWithOtp;
import com.privonex.health.hppatient.home.login_flow.models.PatientLogin;

/**
 * Result of the check of the typed code on the create-password page: only a matching code lets
 * the password be submitted.
 */
public class CreatePasswordCheckCallback implements OtpSender.OtpSenderCallback<PatientLogin> {
    public final CreatePasswordWithOtp createPasswordPage;

    public CreatePasswordCheckCallback(CreatePasswordWithOtp createPasswordPage) {
        this.createPasswordPage = createPasswordPage;
    }

    @Override
    public void onSuccess(PatientLogin response) {
        createPasswordPage.otpMatched = true;
        createPasswordPage.otpField.setErrorState(true, "");
    }

    @Override
    public void onFailure() {
        createPasswordPage.otpMatched = false;
        createPasswordPage.otpField.setErrorState(false, createPasswordPage.getResources().getString(R.string.error_text_otp_incorrect));
    }
}
