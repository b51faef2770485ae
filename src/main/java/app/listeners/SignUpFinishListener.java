/*
 * Toolbar callback for the sign-up screen that sends back presses to the screen's exit
 * confirmation; resume, pause and message events are ignored.
 */
package app.listeners;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.home.MelsaVelSignUpMoreField;

public class SignUpFinishListener implements ToolbarHelper.ActivityCallback {

    public final MelsaVelSignUpMoreField signUpScreen;

    @Override
    public void onResume() {}

    @Override
    public void onPause() {}

    @Override
    public void onMessage(String message) {}

    public SignUpFinishListener(MelsaVelSignUpMoreField signUpScreen) {
        this.signUpScreen = signUpScreen;
    }

    @Override
    public void onBackPressed() {
        signUpScreen.confirmExit();
    }
}
