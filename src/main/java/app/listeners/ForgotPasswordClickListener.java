/*
 * Handles taps on the forgot-password button. It submits only after the screen's phone-state
 * permission check passes, and MelsaVelForgotPassword.submitIfValid does the validation and the
 * request.
 */
package app.listeners;

import android.Manifest;
import android.view.View;

import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.home.MelsaVelForgotPassword;

public class ForgotPasswordClickListener implements RipplesButton.OnRippleClickListener {
    public final MelsaVelForgotPassword forgotPasswordScreen;

    @Override
    public void onClick(View v) {
        // Unlike the keyboard path in ForgotPasswordEditorListener, this path submits without
        // checking requestEnabled first.
        if (forgotPasswordScreen.checkManifestPermition(Manifest.permission.READ_PHONE_STATE)) {
            MelsaVelForgotPassword.submitIfValid(forgotPasswordScreen);
        }
    }

    public ForgotPasswordClickListener(MelsaVelForgotPassword forgotPasswordScreen) {
        this.forgotPasswordScreen = forgotPasswordScreen;
    }
}
