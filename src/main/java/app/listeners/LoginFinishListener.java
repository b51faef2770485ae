/*
 * Toolbar callback for the login screen that acts only on back presses, closing the login screen;
 * resume, pause and message events are ignored.
 */
package app.listeners;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.home.MelsaVelLogin;

public class LoginFinishListener implements ToolbarHelper.ActivityCallback {

    public final MelsaVelLogin loginScreen;

    public LoginFinishListener(MelsaVelLogin loginScreen) {
        this.loginScreen = loginScreen;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onBackPressed() {

        loginScreen.finish();
    }
}
