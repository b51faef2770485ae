package com.privonex.health.hppatient.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.recyclerview.widget.RecyclerView;

import com.privonex.health.hppatient.TestSupport;
import com.privonex.health.hppatient.home.login_flow.ChooseAccountActivity;
import com.privonex.health.hppatient.home.login_flow.CreatePasswordWithOtp;
import com.privonex.health.hppatient.home.login_flow.LoginPageWithOtpOrPassword;
import com.privonex.health.hppatient.home.login_flow.VerifiAccountWithOtp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.ApiUrls;
import app.prefs.PreferenceStore;
import standin.StandInServer;

/**
 * Picking an account switches the app to its organisation's hosts and opens the step its state
 * needs: password login (verified), OTP verification (unverified) or password creation (unclaimed).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountChoiceTest extends LoginTest {

    static final String LAURA = "laura.martin@example.com";

    static RecyclerView list(ChooseAccountActivity choose) {
        return choose.recyclerView.getRecyclerViewCustom();
    }

    static void waitForCode(final String username) {
        waitUntil("a code for " + username, new Condition() {
            public boolean holds() {
                return StandInServer.lastOtp(username) != null;
            }
        });
    }

    @Test
    public void aVerifiedAccountOpensThePasswordLoginOnItsOrganisationsHosts() {
        // the hosts of an organisation chosen before (the same server under another name)
        ApiUrls.updateBaseUrls("http://localhost:8765", "http://localhost:8765/cc", "http://localhost:8765/ops", "1");
        ChooseAccountActivity choose = LoginSteps.lookup(LAURA);
        LoginSteps.tapRow(list(choose), 0);
        LoginPageWithOtpOrPassword page = TestSupport.open(choose, LoginPageWithOtpOrPassword.class);
        assertEquals("Central Health Clinic", page.titleText.getText().toString());
        assertEquals(LAURA, page.mobileNumberText.getText().toString());
        assertEquals(StandInServer.HOST + "/api/", ApiUrls.baseUrl);
        assertEquals(StandInServer.HOST + "/cc/", ApiUrls.ccApiUrl);
        assertEquals(StandInServer.HOST + "/ops/", ApiUrls.operationsBaseUrl);
        assertEquals("1", PreferenceStore.getCustampAppId(page));
    }

    @Test
    public void anUnverifiedAccountGetsACodeAndOpensTheVerification() {
        ChooseAccountActivity choose = LoginSteps.lookup(LAURA);
        LoginSteps.tapRow(list(choose), 1);
        VerifiAccountWithOtp page = TestSupport.open(choose, VerifiAccountWithOtp.class);
        assertEquals("North Family Practice", page.titleText.getText().toString());
        waitForCode(LAURA);
    }

    @Test
    public void anUnclaimedAccountGetsACodeAndOpensThePasswordCreation() {
        ChooseAccountActivity choose = LoginSteps.lookup(LAURA);
        LoginSteps.tapRow(list(choose), 2);
        CreatePasswordWithOtp page = TestSupport.open(choose, CreatePasswordWithOtp.class);
        assertEquals("Seaside Medical Group", page.titleText.getText().toString());
        waitForCode(LAURA);
    }

    @Test
    public void aSingleAccountIsPickedWithoutShowingTheList() {
        ChooseAccountActivity choose = LoginSteps.lookup("pablo.ruiz@example.com");
        LoginPageWithOtpOrPassword page = TestSupport.open(choose, LoginPageWithOtpOrPassword.class);
        assertNotNull(page.user);
        assertEquals("pablo.ruiz@example.com", page.mobileNumberText.getText().toString());
    }
}
