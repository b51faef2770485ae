/*
 * Opens the forgot-password screen from the login screen's link. An analytics entry is recorded
 * first, and nothing happens unless the phone-state permission check passes.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelForgotPassword;
import com.privonex.health.hppatient.home.MelsaVelLogin;

public class LoginForgotPasswordListener implements View.OnClickListener {

    public final MelsaVelLogin loginScreen;

    @Override
    public void onClick(View v) {
        if (loginScreen.checkManifestPermition(android.Manifest.permission.READ_PHONE_STATE)) {
            // The entry is a table of key/value pairs, here a single "type" pair whose value is
            // the localized "clicked forgot password" text.
            String[][] mixPanelEntry = {{"type", loginScreen.getResources().getString(R.string.Clicked_forgot_password_link_from_login_screen)}};
            loginScreen.setMixPanelEntry(mixPanelEntry);
            Intent forgotPasswordIntent = new Intent(loginScreen,
                    MelsaVelForgotPassword.class);
            loginScreen.startActivity(forgotPasswordIntent);
        }
    }

    public LoginForgotPasswordListener(MelsaVelLogin loginScreen) {
        this.loginScreen = loginScreen;
    }
}
