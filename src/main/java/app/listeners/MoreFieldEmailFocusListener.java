package app.listeners;

import android.net.Uri;
import android.view.View;

import app.api.ApiUrls;
import app.net.request.ApiRequester;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelSignUpMoreField;

/**
 * E-mail check of the sign-up form when the field loses focus: empty, then format, then whether
 * the server already knows the address (MoreFieldEmailCheckCallback).
 */
public class MoreFieldEmailFocusListener implements View.OnFocusChangeListener {
    public final MelsaVelSignUpMoreField signUpScreen;

    public MoreFieldEmailFocusListener(MelsaVelSignUpMoreField signUpScreen) {
        this.signUpScreen = signUpScreen;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            String email = signUpScreen.emailField.getText().toString().trim();
            if (email.length() == 0) {
                signUpScreen.emailField.setError(signUpScreen.getResources().getString(R.string.error_text_email_error_empty));
            } else if (!AppUtils.isValidEmail(email)) {
                signUpScreen.emailField.setError(signUpScreen.getResources().getString(R.string.error_text_email_error));
            } else {
                ApiRequester emailApiRequester = new ApiRequester(signUpScreen,
                        ApiUrls.isEmailValidUrl + Uri.encode(email) + "&organizationId=" + "-1", false, signUpScreen.progressView);
                emailApiRequester.fetch(false, new MoreFieldEmailCheckCallback(signUpScreen));
            }
        }
    }
}
