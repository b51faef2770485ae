package app.health.patient.core.home.login;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.home.login_flow.VerifiAccountWithOtp;

/**
 * Toolbar callback that closes the OTP verification page; the other callbacks do nothing.
 */
public class VerifyOtpFinishListener implements ToolbarHelper.ActivityCallback {
    public final VerifiAccountWithOtp verifyOtpPage;

    public VerifyOtpFinishListener(VerifiAccountWithOtp verifyOtpPage) {
        this.verifyOtpPage = verifyOtpPage;
    }

    @Override
    public void onFinish() {
        verifyOtpPage.finish();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onMessage(String msg) {
    }
}
