package app.listeners;

import android.Manifest;
import android.view.View;
import android.widget.Toast;

import app.text.StringUtils2;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.home.MelsaVelSignUpMoreField;

/**
 * Sign-up button of the form: every field is checked and marked, and only a complete form with
 * the terms accepted is submitted.
 */
public class MoreFieldSignUpClickListener implements RipplesButton.OnRippleClickListener {
    public final MelsaVelSignUpMoreField signUpScreen;

    public MoreFieldSignUpClickListener(MelsaVelSignUpMoreField signUpScreen) {
        this.signUpScreen = signUpScreen;
    }

    @Override
    public void onClick(View v) {
        if (signUpScreen.canSubmit && signUpScreen.checkManifestPermition(Manifest.permission.READ_PHONE_STATE)) {
            AppUtils.hideKeyboard(signUpScreen);
            if (isValid(signUpScreen)) {
                signUpScreen.canSubmit = false;
                signUpScreen.submitSignUp();
            }
        }
    }

    public static boolean isValid(MelsaVelSignUpMoreField s) {
        boolean valid = true;
        if (AppUtils.isEmpty2(s.firstNameField)) {
            s.firstNameField.setErrorState(false, s.getString(R.string.error_text_first_name_empty));
            valid = false;
        }
        if (AppUtils.isEmpty2(s.lastNameField)) {
            s.lastNameField.setErrorState(false, s.getString(R.string.error_text_last_name_empty));
            valid = false;
        }
        String email = s.emailField.getText().toString().trim();
        if (email.length() == 0) {
            s.emailField.setError(s.getString(R.string.error_text_email_error_empty));
            valid = false;
        } else if (!AppUtils.isValidEmail(email)) {
            s.emailField.setError(s.getString(R.string.error_text_email_error));
            valid = false;
        }
        if (StringUtils2.trimmedTextLength(s.passwordField) == 0) {
            s.passwordField.setErrorState(false, s.getString(R.string.error_text_Please_enter_the_pAss));
            valid = false;
        } else if (StringUtils2.trimmedTextLength(s.passwordField) < 8) {
            s.passwordField.setErrorState(false, s.getString(R.string.error_Password_must_be_minimum_8));
            valid = false;
        }
        if (!AppUtils.isPhoneNumber(StringUtils2.trimmedText(s.mobileField))) {
            s.mobileField.setErrorState(false, s.getString(R.string.error_text_mobile_error_length));
            valid = false;
        }
        if (!AppUtils.isEmpty2(s.dobField)
                && AppUtils.isDateInFuture(AppUtils.convertDateWithLocale(StringUtils2.trimmedText(s.dobField), "dd-MM-yyyy", "dd MMM yyyy"), "dd-MM-yyyy")) {
            s.dobField.setErrorState(false, s.getString(R.string.error_text_future_date));
            valid = false;
        }
        if (valid && !s.termsCheckBox.isChecked()) {
            AppUtils.showCustomToast(s, s.getString(R.string.error_text_accept_terms), Toast.LENGTH_SHORT);
            valid = false;
        }
        return valid;
    }
}
