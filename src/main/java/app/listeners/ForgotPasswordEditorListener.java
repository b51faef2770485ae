/*
 * Submits the forgot-password form from the keyboard. This happens only when the screen's
 * requestEnabled flag is set and the phone-state permission check passes.
 */
package app.listeners;

import android.Manifest;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.privonex.health.hppatient.home.MelsaVelForgotPassword;

public class ForgotPasswordEditorListener implements TextView.OnEditorActionListener {
    public final MelsaVelForgotPassword forgotPasswordScreen;

    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        // Both a hardware Enter key and the soft keyboard's Done action count. Done arrives with a
        // null KeyEvent, so the event is null-checked before its key code is read.
        if (((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || actionId == EditorInfo.IME_ACTION_DONE) {
            // ForgotPasswordResponseCallback sets requestEnabled back to true after a failed or
            // unparsable response.
            if (forgotPasswordScreen.requestEnabled) {
                if (forgotPasswordScreen.checkManifestPermition(Manifest.permission.READ_PHONE_STATE)) {
                    MelsaVelForgotPassword.submitIfValid(forgotPasswordScreen);
                }
            }
        }
        // Returns false, so the action is not consumed and the editor's default handling still
        // runs.
        return false;
    }

    public ForgotPasswordEditorListener(MelsaVelForgotPassword forgotPasswordScreen) {
        this.forgotPasswordScreen = forgotPasswordScreen;
    }
}
