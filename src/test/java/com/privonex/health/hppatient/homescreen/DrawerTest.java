package com.privonex.health.hppatient.homescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.home.login_flow.LoginPageWithSingleField;
import com.privonex.health.hppatient.modules.creditspayment.ui.CreditsPaymentActivity;
import com.privonex.health.hppatient.modules.emergencycall.ui.EmergencyCallActivity;
import com.privonex.health.hppatient.modules.settings.ui.SettingsActivity;
import com.privonex.health.hppatient.modules.zenterex.ui.ZalveTixActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.consultation.dialogs.ConfirmDialog;
import app.consultation.dialogs.SetupDialog;
import app.prefs.PreferenceStore;

/** The drawer's profile header from the server and what its rows open. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest extends HomeTest {

    static ListView rows(MelsaVelHome home) {
        return home.drawerFragment.drawerListView;
    }

    @Test
    public void theHeaderShowsTheProfileFromTheServerWhenTheDrawerOpens() {
        final MelsaVelHome home = signIn(LAURA);
        waitUntil("the drawer's profile request", new Condition() {
            public boolean holds() {
                return PreferenceStore.getUserData(home).contains("Laura");
            }
        });
        home.drawerFragment.drawerToggle.onDrawerOpened(home.drawerFragment.fragmentContainerView);
        assertEquals("Laura Martin", home.drawerFragment.detailNameView.getText().toString());
        assertEquals(LAURA, home.drawerFragment.userNameView.getText().toString());
        assertEquals(14, rows(home).getAdapter().getCount());
    }

    @Test
    public void rowsOpenFamilyAccountsSettingsPaymentsAndTheEmergencyCall() {
        MelsaVelHome home = signIn(LAURA);
        tapRow(rows(home), 1);
        waitForStart(home, ZalveTixActivity.class);
        tapRow(rows(home), 9);
        waitForStart(home, SettingsActivity.class);
        advance(1100);
        tapRow(rows(home), 11);
        waitForStart(home, CreditsPaymentActivity.class);
        advance(1100);
        tapRow(rows(home), 12);
        waitForStart(home, EmergencyCallActivity.class);
    }

    @Test
    public void rowsFiveToEightSwitchTabs() {
        MelsaVelHome home = signIn(LAURA);
        tapRow(rows(home), 8);
        advance(800);
        assertEquals(R.id.tabBlog, home.selectedTab);
    }

    @Test
    public void switchToPrimaryAsksFirst() {
        MelsaVelHome home = signIn(LAURA);
        tapRow(rows(home), 2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SetupDialog && dialog.isShowing());
        assertEquals(home.getString(R.string.fa_switchPrimary_alert),
                ((android.widget.TextView) dialog.findViewById(R.id.textViewSwitchMessage)).getText().toString());
    }

    @Test
    public void logOutAsksAndThenSignsOut() {
        MelsaVelHome home = signIn(LAURA);
        tapRow(rows(home), 13);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmDialog && dialog.isShowing());
        ((ConfirmDialog) dialog).positiveButton.performClick();
        Intent login = waitForStart(home, LoginPageWithSingleField.class);
        assertEquals(1899, login.getIntExtra("1", -1));
        assertEquals("", PreferenceStore.getUserAuthToken(home));
    }
}
