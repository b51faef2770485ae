/*
 * Checks the sign-up email field when it loses focus. Empty or badly formed input gets a local
 * error message. A well-formed address is sent to the server's email check, and
 * SignUpEmailCheckCallback handles the answer. Gaining focus again clears the separate email error
 * view.
 */
package app.listeners;

import android.net.Uri;
import android.view.View;

import app.api.ApiUrls;
import app.net.request.ApiRequester;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelSignUp;

public class EmailFocusListener implements View.OnFocusChangeListener {

    public final MelsaVelSignUp signUpScreen;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            String errorText = "";
            // Emptiness is tested first, so isValidEmail only sees non-blank text.
            if (AppUtils.isEmpty2(signUpScreen.emailField)) {
                errorText = signUpScreen.getResources()
                        .getString(R.string.error_text_email_error_empty);
                signUpScreen.emailField.setError(
                        false, errorText);
            } else if (!AppUtils
                    .isValidEmail(signUpScreen.emailField
                            .getText().toString()
                            .trim())) {
                errorText = signUpScreen.getResources()
                        .getString(R.string.error_text_email_error);
                signUpScreen.emailField.setError(
                        false, errorText);
            } else {
                // service call to check email
                ApiRequester emailApiRequester;
                emailApiRequester = new ApiRequester(signUpScreen,
                        ApiUrls.isEmailValidUrl + Uri.encode(signUpScreen.emailField.getText().toString().trim()) + "&organizationId=" + "-1", false, signUpScreen.progressView);
                emailApiRequester.fetch(false, new SignUpEmailCheckCallback(signUpScreen));
            }
        } else {
            // Only emailErrorView is cleared here. An error set earlier on emailField through
            // setError is left as it is.
            signUpScreen.emailErrorView.setText("");
        }
    }

    public EmailFocusListener(MelsaVelSignUp signUpScreen) {
        this.signUpScreen = signUpScreen;
    }
}
