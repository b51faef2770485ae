package com.privonex.health.hppatient.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.TestSupport;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.home.login_flow.CreatePasswordWithOtp;
import com.privonex.health.hppatient.home.login_flow.LoginPageWithOtpOrPassword;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.prefs.PreferenceStore;
import standin.StandInServer;

/** An unclaimed account gets a password with the code sent to it, and the user is signed in. */
@RunWith(RobolectricTestRunner.class)
public class CreatePasswordWithOtpTest extends LoginTest {

    static final String DIEGO = "diego.herrera@example.com";

    static CreatePasswordWithOtp createPage() {
        final CreatePasswordWithOtp page = TestSupport.open(LoginSteps.lookup(DIEGO), CreatePasswordWithOtp.class);
        waitUntil("the code", new Condition() {
            public boolean holds() {
                return StandInServer.lastOtp(DIEGO) != null;
            }
        });
        LoginSteps.type(page, R.id.editTextOtp, StandInServer.lastOtp(DIEGO));
        waitUntil("the code check", new Condition() {
            public boolean holds() {
                return page.otpMatched;
            }
        });
        return page;
    }

    @Test
    public void theCodeAndANewPasswordClaimTheAccountAndSignIn() {
        CreatePasswordWithOtp page = createPage();
        LoginSteps.type(page, R.id.editTextNewPassword, "Created123");
        LoginSteps.type(page, R.id.editTextConfirmPassword, "Created123");
        LoginSteps.tap(page, R.id.createPasswordButton);
        TestSupport.waitForStart(page, MelsaVelHome.class);
        assertTrue(PreferenceStore.getUserAuthToken(page).length() > 0);
        assertEquals("106", PreferenceStore.getUserId(page));

        // the account is claimed now: the next lookup opens the password login, and the password works
        PreferenceStore.setUserAuthToken("", page);
        LoginPageWithOtpOrPassword login = TestSupport.open(LoginSteps.lookup(DIEGO), LoginPageWithOtpOrPassword.class);
        LoginSteps.type(login, R.id.editTextPasswordOrOtp, "Created123");
        LoginSteps.tap(login, R.id.signinButton);
        TestSupport.waitForStart(login, MelsaVelHome.class);
    }

    @Test
    public void passwordsThatDoNotMatchAreMarked() {
        CreatePasswordWithOtp page = createPage();
        LoginSteps.type(page, R.id.editTextNewPassword, "Created123");
        LoginSteps.type(page, R.id.editTextConfirmPassword, "Created124");
        LoginSteps.tap(page, R.id.createPasswordButton);
        assertEquals(page.getString(R.string.error_text_password_mismatch), page.confirmPasswordField.errorText);
        assertTrue(page.ready);
    }
}
