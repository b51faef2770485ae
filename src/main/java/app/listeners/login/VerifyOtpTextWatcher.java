/*
 * Verifies the verify-account OTP automatically once the trimmed field text is exactly six
 * characters, sending the username for email logins or the trimmed phone number otherwise, with
 * the result going to VerifyOtpCheckCallback.
 */
package app.listeners.login;

import android.text.Editable;
import android.text.TextWatcher;

import app.listeners.login.otp.OtpSender;
import app.text.StringUtils2;
import com.privonex.health.hppatient.home.login_flow.VerifiAccountWithOtp;

public class VerifyOtpTextWatcher implements TextWatcher {
    public final VerifiAccountWithOtp verifyOtpPage;

    public VerifyOtpTextWatcher(VerifiAccountWithOtp verifyOtpPage) {
        this.verifyOtpPage = verifyOtpPage;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Other lengths change no page state here; each text change that leaves exactly six
        // characters sends a new request, so "123456" typed and then edited back to six digits
        // sends two.
        if(StringUtils2.trimmedTextLength(verifyOtpPage.otpField)==6) {
            OtpSender sender = new OtpSender();
            sender.verifyOtp(verifyOtpPage, verifyOtpPage.user,
                    verifyOtpPage.patientLogin.getLoginUsingEmail()? verifyOtpPage.user.getUsername():
                            verifyOtpPage.user.getPhone().trim(),
                    StringUtils2.trimmedText(verifyOtpPage.otpField), "",
                    new VerifyOtpCheckCallback(verifyOtpPage));
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
        
    }
}
