package com.privonex.health.hppatient.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.TestSupport;
import com.privonex.health.hppatient.home.login_flow.ChooseAccountActivity;
import com.privonex.health.hppatient.home.login_flow.LoginPageWithOtpOrPassword;
import com.privonex.health.hppatient.home.login_flow.LoginPageWithSingleField;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The e-mail or phone typed on the login screen brings back one account per organisation; an
 * empty field and an unknown user are refused with a message.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLookupTest extends LoginTest {

    @Test
    public void anEmailWithThreeAccountsListsOneRowPerOrganisation() {
        ChooseAccountActivity choose = LoginSteps.lookup("laura.martin@example.com");
        RecyclerView list = choose.recyclerView.getRecyclerViewCustom();
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Central Health Clinic", LoginSteps.rowText(list, 0, R.id.textViewAccountName));
        assertEquals("North Family Practice", LoginSteps.rowText(list, 1, R.id.textViewAccountName));
        assertEquals("Seaside Medical Group", LoginSteps.rowText(list, 2, R.id.textViewAccountName));
        assertEquals("laura.martin@example.com", LoginSteps.rowText(list, 0, R.id.textViewAccountUsername));
    }

    @Test
    public void aPhoneNumberFindsTheAccountsToo() {
        ChooseAccountActivity choose = LoginSteps.lookup("600100200");
        RecyclerView list = choose.recyclerView.getRecyclerViewCustom();
        assertEquals(3, list.getAdapter().getItemCount());
        LoginSteps.tapRow(list, 0);
        // a phone login goes on with the phone the code would be sent to
        LoginPageWithOtpOrPassword page = TestSupport.open(choose, LoginPageWithOtpOrPassword.class);
        assertEquals("+34 600100200", page.mobileNumberText.getText().toString());
    }

    @Test
    public void anUnknownEmailStaysOnTheLoginScreenWithTheServersMessage() {
        final LoginPageWithSingleField login = LoginSteps.typeUsername("nobody@example.com");
        LoginSteps.waitForToast("No account is registered with this e-mail or phone number.");
        assertTrue(login.canLogin);
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void anEmptyFieldIsMarkedWithoutAskingTheServer() {
        LoginPageWithSingleField login = LoginSteps.typeUsername("");
        assertTrue(login.emailOrPhoneField.isErrorShown);
        assertEquals("Please enter your e-mail or phone number", login.emailOrPhoneField.errorText);
        assertTrue(login.canLogin);
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
