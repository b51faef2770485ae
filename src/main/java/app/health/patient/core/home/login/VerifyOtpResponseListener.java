package app.health.patient.core.home.login;

import android.widget.Toast;

import app.listeners.login.LoginSession;
import app.net.request.ApiRequester;
import app.util3.AppUtils;

import com.privonex.health.hppatient.controller.AppController;
import com.privonex.health.hppatient.home.login_flow.VerifiAccountWithOtp;
import com.privonex.health.hppatient.home.login_flow.models.PatientLogin;

/**
 * Handles the login reply of the OTP verification page like LoginResponseListener does for the
 * password page: stores the session, then opens the terms screen or completes the login.
 */
public class VerifyOtpResponseListener implements ApiRequester.ResponseListener {
    public final VerifiAccountWithOtp verifyOtpPage;

    public VerifyOtpResponseListener(VerifiAccountWithOtp verifyOtpPage) {
        this.verifyOtpPage = verifyOtpPage;
    }

    @Override
    public void responseFromLive(String response) {
        // Re-enabled first so the user can submit again whatever happens below.
        verifyOtpPage.submitEnabled = true;
        try {
            PatientLogin patientLogin = AppController.getObjectMapper().readValue(response, PatientLogin.class);
            if (patientLogin.getStatus()) {
                if (patientLogin.getUserAuth() != null && patientLogin.getUserAuth().getUser() != null) {
                    if (LoginSession.store(verifyOtpPage, patientLogin, verifyOtpPage.user, response)) {
                        verifyOtpPage.completeLogin(patientLogin.getAuthToken());
                    }
                }
            } else {
                AppUtils.showCustomToast(verifyOtpPage, patientLogin.getErr(), Toast.LENGTH_SHORT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void responseFromLiveError(String error) {
        verifyOtpPage.submitEnabled = true;
    }

    @Override
    public void responseFromCache(String response) {
    }
}
