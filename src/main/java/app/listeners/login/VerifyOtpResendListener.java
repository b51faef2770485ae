/*
 * Resends the OTP from the verify-account page when tapped, using the page's patientLogin and user
 * with an empty extra argument. submitEnabled is cleared before the request and set back to true
 * by the inline callback on both success and failure, so submit, the keyboard action and resend
 * are blocked only while the request is pending.
 */
package app.listeners.login;

import android.view.View;

import app.listeners.login.otp.OtpSender;
import com.privonex.health.hppatient.home.login_flow.VerifiAccountWithOtp;
import com.privonex.health.hppatient.home.login_flow.models.PatientLogin;

public class VerifyOtpResendListener implements View.OnClickListener {
    public final VerifiAccountWithOtp verifyOtpPage;

    public VerifyOtpResendListener(VerifiAccountWithOtp verifyOtpPage) {
        this.verifyOtpPage = verifyOtpPage;
    }

    @Override
    public void onClick(View v) {
        // While a request is pending, submitEnabled is false and further taps are ignored.
        if(verifyOtpPage.submitEnabled) {
            verifyOtpPage.submitEnabled = false;
            OtpSender.sendOtp(verifyOtpPage.patientLogin, verifyOtpPage.user, verifyOtpPage, "",
                    new OtpSender.OtpSenderCallback() {
                        @Override
                        public void onSuccess(Object obj) {
                            PatientLogin loginResponse = (PatientLogin) obj;
                            verifyOtpPage.submitEnabled = true;
                        }

                        @Override
                        public void onFailure() {
                            verifyOtpPage.submitEnabled = true;
                        }
                    });

        }
    }
}
