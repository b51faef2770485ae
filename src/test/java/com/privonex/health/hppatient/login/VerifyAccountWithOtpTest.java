package com.privonex.health.hppatient.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.TestSupport;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.home.login_flow.VerifiAccountWithOtp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.prefs.PreferenceStore;
import standin.StandInServer;

/** An unverified account is verified with the code sent to it, and that code signs in. */
@RunWith(RobolectricTestRunner.class)
public class VerifyAccountWithOtpTest extends LoginTest {

    static final String SOFIA = "sofia.navarro@example.com";

    static VerifiAccountWithOtp verifyPage() {
        VerifiAccountWithOtp page = TestSupport.open(LoginSteps.lookup(SOFIA), VerifiAccountWithOtp.class);
        waitUntil("the code", new Condition() {
            public boolean holds() {
                return StandInServer.lastOtp(SOFIA) != null;
            }
        });
        return page;
    }

    @Test
    public void theCodeSentToTheAccountIsCheckedAndSignsIn() {
        final VerifiAccountWithOtp page = verifyPage();
        LoginSteps.type(page, R.id.editTextPasswordOrOtp, StandInServer.lastOtp(SOFIA));
        waitUntil("the code check", new Condition() {
            public boolean holds() {
                return page.otpSent;
            }
        });
        LoginSteps.tap(page, R.id.signinButton);
        TestSupport.waitForStart(page, MelsaVelHome.class);
        assertTrue(PreferenceStore.getUserAuthToken(page).length() > 0);
        assertEquals("105", PreferenceStore.getUserId(page));
    }

    @Test
    public void aWrongCodeIsMarkedAndDoesNotSignIn() {
        final VerifiAccountWithOtp page = verifyPage();
        String wrong = "000000".equals(StandInServer.lastOtp(SOFIA)) ? "111111" : "000000";
        LoginSteps.type(page, R.id.editTextPasswordOrOtp, wrong);
        waitUntil("the code check", new Condition() {
            public boolean holds() {
                return page.otpField.isErrorShown;
            }
        });
        assertEquals(page.getString(R.string.error_text_otp_incorrect), page.otpField.errorText);
        LoginSteps.tap(page, R.id.signinButton);
        assertFalse(page.otpSent);
        assertTrue(page.submitEnabled);
        assertEquals("", PreferenceStore.getUserAuthToken(page));
    }

    @Test
    public void resendSendsANewCodeThatSignsIn() {
        final VerifiAccountWithOtp page = verifyPage();
        assertEquals(1, StandInServer.otpCount(SOFIA));
        LoginSteps.tap(page, R.id.resendOtp);
        assertFalse(page.submitEnabled);
        waitUntil("the resend to finish", new Condition() {
            public boolean holds() {
                return page.submitEnabled;
            }
        });
        assertEquals(2, StandInServer.otpCount(SOFIA));
        LoginSteps.type(page, R.id.editTextPasswordOrOtp, StandInServer.lastOtp(SOFIA));
        waitUntil("the code check", new Condition() {
            public boolean holds() {
                return page.otpSent;
            }
        });
        LoginSteps.tap(page, R.id.signinButton);
        TestSupport.waitForStart(page, MelsaVelHome.class);
    }
}
