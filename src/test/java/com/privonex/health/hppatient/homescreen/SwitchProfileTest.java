package com.privonex.health.hppatient.homescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.modules.zenterex.ui.LoadingAccountActivity;
import com.privonex.health.hppatient.modules.zenterex.ui.ZalveTixActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.consultation.dialogs.SetupDialog;
import app.melsavel.HealthDataDashboardFragment;
import app.prefs.PreferenceStore;

/** Switching to a family member's profile, and back to the primary one from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class SwitchProfileTest extends HomeTest {

    /** Confirms the switch dialog and runs the loading screen to the new home. */
    static MelsaVelHome confirmSwitch(android.app.Activity from) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SetupDialog);
        dialog.findViewById(R.id.buttonSwitchOk).performClick();
        final LoadingAccountActivity loading = open(from, LoadingAccountActivity.class);
        waitUntil("the switched-to profile", new Condition() {
            public boolean holds() {
                return loading.loading;
            }
        });
        advance(2100);
        return showsHealthRecord(open(loading, MelsaVelHome.class));
    }

    static MelsaVelHome switchToLucas() {
        final ZalveTixActivity list = FamilyAccountsTest.openList(signIn(LAURA));
        ListView rows = layOut(list.listView.getListViewCustom());
        rows.getChildAt(0).findViewById(R.id.laySwitch).performClick();
        waitUntil("the switch question", new Condition() {
            public boolean holds() {
                return ShadowDialog.getLatestDialog() instanceof SetupDialog;
            }
        });
        return confirmSwitch(list);
    }

    @Test
    public void switchingOpensHomeOnTheMembersProfile() {
        MelsaVelHome home = switchToLucas();
        assertEquals(LUCAS_UUID, PreferenceStore.getUserUuid(home));
        assertEquals(LAURA_UUID, PreferenceStore.getPrimaryPid(home));
        assertNotEquals(PreferenceStore.getPrimaryToken(home), PreferenceStore.getUserAuthToken(home));
        HealthDataDashboardFragment phr = (HealthDataDashboardFragment) home.currentFragment;
        assertEquals("Lucas Martin", phr.nameLabel.getText().toString());
        assertEquals(View.VISIBLE, phr.editSwitchLayout.getVisibility());
    }

    @Test
    public void theDrawerSwitchesBackToThePrimaryProfile() {
        MelsaVelHome member = switchToLucas();
        tapRow(member.drawerFragment.drawerListView, 2);
        MelsaVelHome home = confirmSwitch(member);
        assertEquals(LAURA_UUID, PreferenceStore.getUserUuid(home));
        assertEquals(PreferenceStore.getPrimaryToken(home), PreferenceStore.getUserAuthToken(home));
        assertEquals("Laura Martin", ((HealthDataDashboardFragment) home.currentFragment).nameLabel.getText().toString());
    }

    @Test
    public void onlyThePrimaryAccountMayAddMembers() {
        MelsaVelHome member = switchToLucas();
        tapRow(member.drawerFragment.drawerListView, 1);
        final ZalveTixActivity list = open(member, ZalveTixActivity.class);
        waitUntil("the member's (empty) family list", new Condition() {
            public boolean holds() {
                return list.listView.getDoActionButtonVList().getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, list.toolbarHelper.primaryActionIcon.getVisibility());
    }
}
