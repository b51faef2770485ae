/*
 * When the watched field loses focus, submits the create-password form if the trimmed OTP field is
 * not exactly six characters long and the phone-state permission check passes.
 */
package app.listeners.login;

import android.Manifest;
import android.view.View;

import app.text.StringUtils2;
import com.privonex.health.hppatient.home.login_flow.CreatePasswordWithOtp;

public class CreatePasswordFocusListener implements View.OnFocusChangeListener {
    public final CreatePasswordWithOtp createPasswordPage;

    public CreatePasswordFocusListener(CreatePasswordWithOtp createPasswordPage) {
        this.createPasswordPage = createPasswordPage;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus never triggers anything; only a focus loss reaches the length and
        // permission test.
        if (!hasFocus) {
            if (StringUtils2.trimmedTextLength(createPasswordPage.otpField) != 6 && createPasswordPage.checkManifestPermition(Manifest.permission.READ_PHONE_STATE)) {
                createPasswordPage.submitPassword(createPasswordPage);
            }
        }
    }
}
