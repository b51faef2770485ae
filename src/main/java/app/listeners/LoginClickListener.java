/*
 * Handles taps on the login button. It submits through MelsaVelLogin.submitIfValid only when the
 * screen's canSubmit flag is set and the phone-state permission check passes.
 */
package app.listeners;

import android.Manifest;
import android.view.View;

import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.home.MelsaVelLogin;

public class LoginClickListener implements RipplesButton.OnRippleClickListener {
    public final MelsaVelLogin loginScreen;

    @Override
    public void onClick(View v) {
        if (loginScreen.canSubmit) {
            if (loginScreen.checkManifestPermition(Manifest.permission.READ_PHONE_STATE)) {
                MelsaVelLogin.submitIfValid(loginScreen);
            }
        }
    }

    public LoginClickListener(MelsaVelLogin loginScreen) {
        this.loginScreen = loginScreen;
    }
}
