/*
 * Validates the create-password field when it loses focus: an empty trimmed value sets the field's
 * error state with the new-password message, and a shorter-than-eight value sets it with the
 * minimum-length message.
 */
package app.listeners.login;

import android.view.View;

import app.text.StringUtils2;
import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.login_flow.CreatePasswordWithOtp;

public class PasswordLengthFocusListener implements View.OnFocusChangeListener {
    public final CreatePasswordWithOtp createPasswordPage;

    public PasswordLengthFocusListener(CreatePasswordWithOtp createPasswordPage) {
        this.createPasswordPage = createPasswordPage;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // Lengths use trimmed text, so "  abc  " counts as 3 and gets the minimum-length
            // message; eight or more characters leaves the error state untouched here.
            if (StringUtils2.trimmedTextLength(createPasswordPage.passwordField) == 0) {
                createPasswordPage.passwordField.setErrorState(false, createPasswordPage.getResources().getString(R.string.error_text_new_assword));
            } else if (StringUtils2.trimmedTextLength(createPasswordPage.passwordField) < 8) {
                createPasswordPage.passwordField.setErrorState(false, createPasswordPage.getResources().getString(R.string.error_Password_must_be_minimum_8));
            }
        }
    }
}
