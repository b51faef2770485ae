package app.listeners.login;

import app.listeners.login.otp.OtpSender;

import com.privonex.health.hppatient.home.login_flow.CreatePasswordWithOtp;
import com.privonex.health.hppatient.home.login_flow.models.PatientLogin;

/**
 * Result of "send the code again" on the create-password page: either way the page is usable
 * again.
 */
public class CreatePasswordOtpCallback implements OtpSender.OtpSenderCallback<PatientLogin> {
    public final CreatePasswordWithOtp createPasswordPage;

    public CreatePasswordOtpCallback(CreatePasswordWithOtp createPasswordPage) {
        this.createPasswordPage = createPasswordPage;
    }

    @Override
    public void onSuccess(PatientLogin response) {
        createPasswordPage.ready = true;
    }

    @Override
    public void onFailure() {
        createPasswordPage.ready = true;
    }
}
