/*
 * Submits the verify-account OTP when the keyboard's done action or an Enter key event arrives,
 * under the same submitEnabled and phone-state permission checks as the submit button.
 */
package app.listeners.login;

import android.Manifest;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.privonex.health.hppatient.home.login_flow.VerifiAccountWithOtp;

public class VerifyOtpEditorActionListener implements TextView.OnEditorActionListener {
    public final VerifiAccountWithOtp verifyOtpPage;

    public VerifyOtpEditorActionListener(VerifiAccountWithOtp verifyOtpPage) {
        this.verifyOtpPage = verifyOtpPage;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The event is null for plain IME actions, so it is null-checked before reading its key
        // code.
        if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
            if(verifyOtpPage.submitEnabled && verifyOtpPage.checkManifestPermition(Manifest.permission.READ_PHONE_STATE)) {
                verifyOtpPage.submitOtp(verifyOtpPage);
            }

        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}
