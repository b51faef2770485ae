package com.privonex.health.hppatient.login;

import static org.junit.Assert.assertTrue;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.TestSupport;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.home.login_flow.ForgotPasswordActivity;
import com.privonex.health.hppatient.home.login_flow.LoginPageWithOtpOrPassword;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.prefs.PreferenceStore;
import standin.StandInServer;

/** "Forgot password?" on the password login, a code, a new password, and sign in with it. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordWithOtpTest extends LoginTest {

    static final String PABLO = "pablo.ruiz@example.com";

    @Test
    public void aCodeAndANewPasswordReplaceTheOldOne() {
        final LoginPageWithOtpOrPassword login = TestSupport.open(LoginSteps.lookup(PABLO), LoginPageWithOtpOrPassword.class);
        // A login page that opens on the code sends one of its own: wait until it has come.
        waitUntil("the login page's own code", new Condition() {
            public boolean holds() {
                return login.otpSent || !login.otpRadioButton.getChecked();
            }
        });
        LoginSteps.tap(login, R.id.forgotOtpOrPass);
        final ForgotPasswordActivity forgot = TestSupport.open(login, ForgotPasswordActivity.class);
        // Wait for the code that this page asks for.
        final int codesBefore = StandInServer.otpCount(PABLO);
        LoginSteps.tap(forgot, R.id.sendOtp);
        waitUntil("the code", new Condition() {
            public boolean holds() {
                return StandInServer.otpCount(PABLO) > codesBefore;
            }
        });
        LoginSteps.type(forgot, R.id.editTextOtp, StandInServer.lastOtp(PABLO));
        LoginSteps.type(forgot, R.id.editTextNewPassword, "Changed123");
        LoginSteps.tap(forgot, R.id.submitFrgtPass);
        waitUntil("the page to close", new Condition() {
            public boolean holds() {
                return forgot.isFinishing();
            }
        });

        LoginSteps.type(login, R.id.editTextPasswordOrOtp, "Secret123");
        LoginSteps.tap(login, R.id.signinButton);
        LoginSteps.waitForToast("The e-mail, phone number or password is not correct.");
        LoginSteps.type(login, R.id.editTextPasswordOrOtp, "Changed123");
        LoginSteps.tap(login, R.id.signinButton);
        TestSupport.waitForStart(login, MelsaVelHome.class);
        assertTrue(PreferenceStore.getUserAuthToken(login).length() > 0);
    }
}
