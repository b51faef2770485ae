/*
 * Sends an OTP for the create-password page when tapped, using the page's login info and user with
 * an empty extra argument and CreatePasswordOtpCallback for the result.
 */
package app.listeners.login;

import android.view.View;

import app.listeners.login.otp.OtpSender;
import com.privonex.health.hppatient.home.login_flow.CreatePasswordWithOtp;

public class CreatePasswordSendOtpListener implements View.OnClickListener {
    public final CreatePasswordWithOtp createPasswordPage;

    public CreatePasswordSendOtpListener(CreatePasswordWithOtp createPasswordPage) {
        this.createPasswordPage = createPasswordPage;
    }

    @Override
    public void onClick(View v) {
        if(createPasswordPage.ready) {
            // Clearing ready first makes further taps here, and the submit button, do nothing
            // while it stays false.
            createPasswordPage.ready = false;
            OtpSender.sendOtp(createPasswordPage.loginInfo, createPasswordPage.user, createPasswordPage, "",
                    new CreatePasswordOtpCallback(createPasswordPage));

        }
    }
}
