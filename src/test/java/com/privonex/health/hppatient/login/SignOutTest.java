package com.privonex.health.hppatient.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.privonex.health.hppatient.TestSupport;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.home.VPSubscriptionExpiredActivity;
import com.privonex.health.hppatient.home.login_flow.LoginPageWithOtpOrPassword;
import com.privonex.health.hppatient.home.login_flow.LoginPageWithSingleField;

import com.midoctor24h.midoctor24h.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import app.consultation.dialogs.ConfirmDialog;
import app.prefs.PreferenceStore;
import standin.StandInServer;

/**
 * Sign-out by hand, after more than 30 idle minutes, when the server answers 401, and when it
 * says the session is over (code "403"). Each clears the session and lands on the login screen; the
 * login screen shows its message for the ended session (1900), the other reasons show none.
 */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest extends LoginTest {

    /** Opens the login screen the app started and returns it. */
    static LoginPageWithSingleField landsOnLogin(BaseActivity from, int reason) {
        Intent intent = TestSupport.waitForStart(from, LoginPageWithSingleField.class);
        assertEquals(reason, intent.getIntExtra(BaseActivity.AUTO_LOG_OUT_REASON, -1));
        assertEquals("", PreferenceStore.getUserAuthToken(from));
        LoginPageWithSingleField login = TestSupport.start(intent);
        LoginSteps.assertVisible(login, R.id.editTextEmailIdOrPhone);
        return login;
    }

    static LoginPageWithOtpOrPassword signedInPage(String token) {
        LoginPageWithOtpOrPassword page = TestSupport.open(LoginSteps.lookup("pablo.ruiz@example.com"), LoginPageWithOtpOrPassword.class);
        PreferenceStore.setUserAuthToken(token, page);
        return page;
    }

    @Test
    public void logOutOnTheSubscriptionScreenLandsOnTheLoginScreen() {
        StandInServer.setRestricted(true);
        LoginPageWithSingleField start = startApp();
        VPSubscriptionExpiredActivity blocked = TestSupport.open(start, VPSubscriptionExpiredActivity.class);
        PreferenceStore.setUserAuthToken("some-token", blocked);
        LoginSteps.tap(blocked, R.id.btnLogOut);
        landsOnLogin(blocked, 1899);
        assertTrue(blocked.isFinishing());
    }

    @Test
    public void aJsonCallAnswered401SignsOutToTheLoginScreen() {
        LoginPageWithOtpOrPassword page = signedInPage("a-token-the-server-never-issued");
        BaseActivity.getunreadCount(page);
        landsOnLogin(page, 401);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aSessionTheServerEndedShowsTheSessionExpiredMessage() {
        LoginPageWithOtpOrPassword page = signedInPage("a-token-the-server-never-issued");
        BaseActivity.appFeature(page);
        LoginPageWithSingleField login = landsOnLogin(page, 1900);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmDialog && dialog.isShowing());
        assertEquals(login.getString(R.string.session_expired_dialog_title), ((ConfirmDialog) dialog).texts[0].toString());
        assertEquals(login.getString(R.string.session_expired_dialog_desc), ((ConfirmDialog) dialog).texts[1].toString());
    }

    @Test
    public void comingBackAfterThirtyOneIdleMinutesSignsOut() {
        LoginPageWithOtpOrPassword first = TestSupport.open(LoginSteps.lookup("pablo.ruiz@example.com"), LoginPageWithOtpOrPassword.class);
        ActivityController<LoginPageWithOtpOrPassword> controller =
                Robolectric.buildActivity(LoginPageWithOtpOrPassword.class, first.getIntent()).setup();
        LoginPageWithOtpOrPassword page = controller.get();
        PreferenceStore.setUserAuthToken("some-token", page);
        controller.pause();
        PreferenceStore.setDefaultTime(Calendar.getInstance().getTimeInMillis() - 31 * 60 * 1000L, page);
        controller.resume();
        landsOnLogin(page, 1899);
    }
}
