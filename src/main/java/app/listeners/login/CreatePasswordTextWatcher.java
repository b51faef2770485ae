/*
 * Watches the create-password OTP field and starts OTP verification as soon as its trimmed text is
 * exactly six characters, passing the result to CreatePasswordCheckCallback. Any other length
 * resets the page's otpMatched flag to false.
 */
package app.listeners.login;

import android.text.Editable;
import android.text.TextWatcher;

import app.listeners.login.otp.OtpSender;
import app.text.StringUtils2;
import com.privonex.health.hppatient.home.login_flow.CreatePasswordWithOtp;

public class CreatePasswordTextWatcher implements TextWatcher {
    public final CreatePasswordWithOtp createPasswordPage;

    public CreatePasswordTextWatcher(CreatePasswordWithOtp createPasswordPage) {
        this.createPasswordPage = createPasswordPage;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every text change: "12345" only clears otpMatched, while typing the sixth digit
        // to make "123456" sends a request; editing away and back to six sends another.
        if (StringUtils2.trimmedTextLength(createPasswordPage.otpField) == 6) {
            OtpSender sender = new OtpSender();
            // The identifier sent is the username when the login info says email login, otherwise
            // the user's phone number trimmed.
            sender.verifyOtp(createPasswordPage, createPasswordPage.user,
                    createPasswordPage.loginInfo.getLoginUsingEmail() ?
                            createPasswordPage.user.getUsername() :
                            createPasswordPage.user.getPhone().trim(),
                    StringUtils2.trimmedText(createPasswordPage.otpField), "",
                    new CreatePasswordCheckCallback(createPasswordPage));
        } else {
            createPasswordPage.otpMatched = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
