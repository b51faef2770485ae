/*
 * Handles the submit button on the verify-account page: a tap submits the OTP only while
 * submitEnabled is set and the phone-state permission check passes.
 */
package app.listeners.login;

import android.Manifest;
import android.view.View;

import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.home.login_flow.VerifiAccountWithOtp;

public class VerifyOtpClickListener implements RipplesButton.OnRippleClickListener {
    public final VerifiAccountWithOtp verifyOtpPage;

    public VerifyOtpClickListener(VerifiAccountWithOtp verifyOtpPage) {
        this.verifyOtpPage = verifyOtpPage;
    }

    @Override
    public void onClick(View v) {
        // The permission check runs only when submitEnabled is true; if either test fails the tap
        // does nothing.
        if(verifyOtpPage.submitEnabled && verifyOtpPage.checkManifestPermition(Manifest.permission.READ_PHONE_STATE)) {
            verifyOtpPage.submitOtp(verifyOtpPage);
        }
    }
}
