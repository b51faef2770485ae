package com.privonex.health.hppatient.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.TestSupport;
import com.privonex.health.hppatient.home.MelsaVelLogin;
import com.privonex.health.hppatient.home.MelsaVelMobileNoVerification;
import com.privonex.health.hppatient.home.MelsaVelSignUp;
import com.privonex.health.hppatient.home.MelsaVelSignUpMoreField;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.prefs.PreferenceStore;

/**
 * The older login, sign-up and phone verification pages. Nothing in the app opens them, so the
 * test starts each one and uses its listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class OrphanScreensTest extends LoginTest {

    @Test
    public void theOrphanPagesCheckTheirFieldsAndHandOver() {
        MelsaVelLogin login = Robolectric.buildActivity(MelsaVelLogin.class).setup().get();
        LoginSteps.tap(login, R.id.loginButton);
        assertEquals(login.getString(R.string.signup_email_mobile_empty_dialog_det), login.usernameField.errorText);
        LoginSteps.tap(login, R.id.registerLink);
        TestSupport.waitForStart(login, MelsaVelSignUpMoreField.class);

        // the e-mail is checked with the server when the field is left
        final MelsaVelSignUp signUp = Robolectric.buildActivity(MelsaVelSignUp.class).setup().get();
        signUp.emailField.requestFocus();
        signUp.emailField.setText("laura.martin@example.com");
        signUp.emailField.clearFocus();
        waitUntil("the e-mail check", new Condition() {
            public boolean holds() {
                return signUp.emailField.isErrorShown;
            }
        });
        assertEquals(signUp.getString(R.string.error_text_email_error_exists), signUp.emailField.errorText);
        signUp.emailField.requestFocus();
        signUp.emailField.setText("new.patient@example.com");
        signUp.emailField.clearFocus();
        waitUntil("the e-mail check", new Condition() {
            public boolean holds() {
                return signUp.emailValid;
            }
        });
        LoginSteps.tap(signUp, R.id.signUpButton);
        TestSupport.waitForStart(signUp, MelsaVelSignUpMoreField.class);

        // the older login stored the user before it opened the phone verification
        PreferenceStore.setUserId("104", login);
        MelsaVelMobileNoVerification verification = Robolectric.buildActivity(MelsaVelMobileNoVerification.class).setup().get();
        LoginSteps.tap(verification, R.id.verifyButton);
        assertEquals(verification.getString(R.string.error_text_Please_enter_the_OTP), verification.otpField.errorText);
        LoginSteps.tap(verification, R.id.resendOtp);
        LoginSteps.waitForToast(verification.getString(R.string.signup_verification_no_resend));
        LoginSteps.tap(verification, R.id.skipVerification);
        assertTrue(verification.isFinishing());
    }
}
