package app.listeners.login;

import app.listeners.login.otp.OtpSender;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.login_flow.VerifiAccountWithOtp;
import com.privonex.health.hppatient.home.login_flow.models.PatientLogin;

/**
 * Result of the check of a typed 6-digit code: a matching code lets the page sign in with it, a
 * wrong one is marked on the field.
 */
public class VerifyOtpCheckCallback implements OtpSender.OtpSenderCallback<PatientLogin> {
    public final VerifiAccountWithOtp verifyOtpPage;

    public VerifyOtpCheckCallback(VerifiAccountWithOtp verifyOtpPage) {
        this.verifyOtpPage = verifyOtpPage;
    }

    @Override
    public void onSuccess(PatientLogin response) {
        verifyOtpPage.otpSent = true;
        verifyOtpPage.otpField.setErrorState(true, "");
    }

    @Override
    public void onFailure() {
        verifyOtpPage.otpSent = false;
        verifyOtpPage.otpField.setErrorState(false, verifyOtpPage.getResources().getString(R.string.error_text_otp_incorrect));
    }
}
