/*
 * Opens the sign-up form from the login screen's register link and records an analytics entry, but
 * only if the phone-state permission check passes.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.textview.LinkTypeText;
import com.privonex.health.hppatient.home.MelsaVelLogin;
import com.privonex.health.hppatient.home.MelsaVelSignUpMoreField;

public class LoginRegisterLinkListener implements LinkTypeText.OnLinkClickListener {

    public final MelsaVelLogin loginScreen;

    @Override
    public void onClick(View v) {
        if (loginScreen.checkManifestPermition(android.Manifest.permission.READ_PHONE_STATE)) {
            Intent registerIntent = new Intent(loginScreen,
                    MelsaVelSignUpMoreField.class);
            // Here the activity is started before the analytics entry is recorded, the reverse of
            // the order in LoginForgotPasswordListener.
            loginScreen.startActivity(registerIntent);

            // The entry is a single "type" key/value pair carrying the localized "clicked
            // register" text.
            String[][] mixPanelEntry = {{"type", loginScreen.getResources().getString(R.string.Clicked_register_button_from_login_screen)}};
            loginScreen.setMixPanelEntry(mixPanelEntry);
        }
    }

    public LoginRegisterLinkListener(MelsaVelLogin loginScreen) {
        this.loginScreen = loginScreen;
    }
}
