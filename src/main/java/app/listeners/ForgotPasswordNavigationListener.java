/*
 * Links the forgot-password toolbar to ToolbarHelper. The navigation icon closes the screen by
 * finishing the activity, and the action, back and title callbacks do nothing.
 */
package app.listeners;

import com.privonex.health.hppatient.home.MelsaVelForgotPassword;

import app.toolbar.ToolbarHelper;

public class ForgotPasswordNavigationListener implements ToolbarHelper.ActivityCallback {
    public final MelsaVelForgotPassword forgotPasswordScreen;

    @Override
    public void onNavigationClick() {
        forgotPasswordScreen.finish();
    }

    @Override
    public void onActionClick() {

    }

    @Override
    public void onBackClick() {

    }

    @Override
    public void onTitleChanged(String title) {

    }

    public ForgotPasswordNavigationListener(MelsaVelForgotPassword forgotPasswordScreen) {
        this.forgotPasswordScreen = forgotPasswordScreen;
    }
}
