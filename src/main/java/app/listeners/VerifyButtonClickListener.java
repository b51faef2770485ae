/*
 * Starts phone number verification when the verify button is tapped, but only if
 * checkManifestPermition reports the phone-state permission; otherwise nothing more happens in
 * this listener.
 */
package app.listeners;

import android.Manifest;
import android.view.View;

import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.home.MelsaVelMobileNoVerification;

public class VerifyButtonClickListener implements RipplesButton.OnRippleClickListener {

    public final MelsaVelMobileNoVerification verificationScreen;

    public VerifyButtonClickListener(MelsaVelMobileNoVerification verificationScreen) {
        this.verificationScreen = verificationScreen;
    }

    @Override
    public void onClick(View v_) {

        if (verificationScreen.checkManifestPermition(Manifest.permission.READ_PHONE_STATE)) {
            verificationScreen.verifyMobileNumber();
        }
    }
}
