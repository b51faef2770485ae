/*
 * Handles taps on the sign-up button. It submits through MelsaVelSignUp.submitIfValid only when
 * the screen's canSubmit flag is set and the phone-state permission check passes.
 */
package app.listeners;

import android.Manifest;
import android.view.View;

import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.home.MelsaVelSignUp;

public class SignUpClickListener implements RipplesButton.OnRippleClickListener {

    public final MelsaVelSignUp signUpScreen;

    @Override
    public void onClick(View v) {
        if (signUpScreen.canSubmit) {
            if (signUpScreen.checkManifestPermition(Manifest.permission.READ_PHONE_STATE)) {
                MelsaVelSignUp.submitIfValid(signUpScreen);
            }
        }
    }

    public SignUpClickListener(MelsaVelSignUp signUpScreen) {
        this.signUpScreen = signUpScreen;
    }
}
