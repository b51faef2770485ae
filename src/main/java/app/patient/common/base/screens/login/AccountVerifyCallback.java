package app.patient.common.base.screens.login;

import app.listeners.login.otp.OtpSender;

import com.privonex.health.hppatient.home.login_flow.ChooseAccountActivity;
import com.privonex.health.hppatient.home.login_flow.models.PatientLogin;

/**
 * Result of the OTP sent when an account needing verification is picked. A failed send lets the
 * next pick send again.
 */
public class AccountVerifyCallback implements OtpSender.OtpSenderCallback<PatientLogin> {
    public final ChooseAccountActivity chooseAccountPage;

    public AccountVerifyCallback(ChooseAccountActivity chooseAccountPage) {
        this.chooseAccountPage = chooseAccountPage;
    }

    @Override
    public void onSuccess(PatientLogin response) {
    }

    @Override
    public void onFailure() {
        chooseAccountPage.verifyRequested = true;
    }
}
