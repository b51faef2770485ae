package com.privonex.health.hppatient.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.TestSupport;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.home.login_flow.LoginPageWithOtpOrPassword;
import com.privonex.health.hppatient.home.privacypolicy.MelsaVelTerms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.prefs.PreferenceStore;
import standin.StandInServer;

/**
 * Sign in on the second step with the password or with a code sent to the account, "remember
 * me", and the terms a patient has to agree to first.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordOrOtpLoginTest extends LoginTest {

    static final String PABLO = "pablo.ruiz@example.com";

    static LoginPageWithOtpOrPassword passwordPage() {
        return TestSupport.open(LoginSteps.lookup(PABLO), LoginPageWithOtpOrPassword.class);
    }

    @Test
    public void theRightPasswordOpensHomeAndKeepsTheSession() {
        LoginPageWithOtpOrPassword page = passwordPage();
        LoginSteps.type(page, R.id.editTextPasswordOrOtp, "Secret123");
        page.rememberMeCheckBox.setChecked(true);
        LoginSteps.tap(page, R.id.signinButton);
        TestSupport.waitForStart(page, MelsaVelHome.class);
        assertTrue(PreferenceStore.getUserAuthToken(page).length() > 0);
        assertTrue(page.getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE).getBoolean("APP_REMEMBER_SESSION", false));
        assertEquals("104", PreferenceStore.getUserId(page));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        LoginPageWithOtpOrPassword page = passwordPage();
        LoginSteps.type(page, R.id.editTextPasswordOrOtp, "Wrong12345");
        LoginSteps.tap(page, R.id.signinButton);
        LoginSteps.waitForToast("The e-mail, phone number or password is not correct.");
        assertEquals("", PreferenceStore.getUserAuthToken(page));
        assertTrue(page.submitEnabled);
        assertFalse(page.isFinishing());
    }

    @Test
    public void theOtpRadioSendsACodeThatSignsIn() {
        final LoginPageWithOtpOrPassword page = passwordPage();
        LoginSteps.tap(page, R.id.radioButtonOTP);
        assertTrue(page.otpRadioButton.getChecked());
        assertFalse(page.passwordRadioButton.getChecked());
        waitUntil("the code to be sent", new Condition() {
            public boolean holds() {
                return page.otpSent;
            }
        });
        LoginSteps.type(page, R.id.editTextPasswordOrOtp, StandInServer.lastOtp(PABLO));
        LoginSteps.tap(page, R.id.signinButton);
        TestSupport.waitForStart(page, MelsaVelHome.class);
        assertTrue(PreferenceStore.getUserAuthToken(page).length() > 0);
    }

    @Test
    public void aPatientWhoHasNotAgreedToTheTermsAgreesBeforeHome() {
        LoginPageWithOtpOrPassword page = TestSupport.open(LoginSteps.lookup("marta.gil@example.com"), LoginPageWithOtpOrPassword.class);
        LoginSteps.type(page, R.id.editTextPasswordOrOtp, "Secret123");
        LoginSteps.tap(page, R.id.signinButton);
        MelsaVelTerms terms = TestSupport.open(page, MelsaVelTerms.class);
        assertEquals("By creating an account you agree to the terms of use and the privacy policy of Central Health Clinic.",
                terms.termsText.getText().toString());
        assertEquals("", PreferenceStore.getUserAuthToken(terms));
        LoginSteps.tap(terms, R.id.agreeButton);
        TestSupport.waitForStart(terms, MelsaVelHome.class);
        assertTrue(PreferenceStore.getUserAuthToken(terms).length() > 0);
        assertEquals("107", PreferenceStore.getUserId(terms));
    }

    @Test
    public void aShortCodeIsMarkedWithoutAskingTheServer() {
        LoginPageWithOtpOrPassword page = passwordPage();
        LoginSteps.tap(page, R.id.radioButtonOTP);
        LoginSteps.type(page, R.id.editTextPasswordOrOtp, "123");
        LoginSteps.tap(page, R.id.signinButton);
        assertEquals(page.getString(R.string.error_text_otp_length_error), page.passwordOrOtpField.errorText);
        assertTrue(page.submitEnabled);
    }
}
