/*
 * Lets the keyboard submit on the phone verification screen. An Enter key event or the Done action
 * runs the same permission check and verification as the verify button, then logs the submit in
 * analytics.
 */
package app.listeners;

import android.Manifest;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelMobileNoVerification;

public class VerifyEditorActionListener implements TextView.OnEditorActionListener {

    public final MelsaVelMobileNoVerification verificationScreen;

    public VerifyEditorActionListener(MelsaVelMobileNoVerification verificationScreen) {
        this.verificationScreen = verificationScreen;
    }

    @Override
    public boolean onEditorAction(TextView v_, int actionId_, KeyEvent event_) {

        // event_ is null for IME actions, so it is checked before its key code is read.
        if ((event_ != null && (event_.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                || (actionId_ == EditorInfo.IME_ACTION_DONE)) {
            if (verificationScreen.checkManifestPermition(Manifest.permission.READ_PHONE_STATE)) {
                verificationScreen.verifyMobileNumber();

                // The submit is logged only after verification starts, so nothing is tracked when
                // the permission check fails.
                String[][] mixpanelString = {{"type", verificationScreen.getResources().getString(R.string.Clicked_submit_button_from_verify_phone_screen)}};
                verificationScreen.setMixPanelEntry(mixpanelString);
            }
        }
        // Returning false leaves the action unconsumed, so the editor's default handling, such as
        // closing the keyboard on Done, still runs.
        return false;
    }
}
