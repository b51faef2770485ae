package com.privonex.health.hppatient.homescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelHome;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.contacts.OrganizationContactsFragment;
import app.melsavel.HealthDataDashboardFragment;
import app.patient.core.main.screens.content.blog.feed.BlogFragment;
import app.prefs.PreferenceStore;

/** Home after sign-in: toolbar, bottom bar, the tabs' fragments, badges, tracker template, double back. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest extends HomeTest {

    @Test
    public void signingInOpensHomeWithToolbarBottomBarAndTheHealthRecordTab() {
        MelsaVelHome home = signIn(LAURA);
        assertEquals(home.getString(R.string.home_title_bar_text_phr), home.toolbarBuilder.titleView.getText().toString());
        assertEquals(8, home.bottomBar.tabs.size());
        assertTrue(home.findViewById(R.id.tabPHR).isSelected());
        assertEquals(R.id.tabPHR, home.selectedTab);
        assertEquals(View.VISIBLE, home.coordinatorLayout.getVisibility());
        assertSame(home.phrFragment, home.currentFragment);
    }

    @Test
    public void eachTabCommitsItsFragmentAndThePhrOneIsKept() {
        MelsaVelHome home = signIn(LAURA);
        HealthDataDashboardFragment phr = home.phrFragment;
        tapTab(home, R.id.tabContacts);
        assertTrue(home.currentFragment instanceof OrganizationContactsFragment && home.currentFragment.isAdded());
        assertEquals(home.getString(R.string.home_title_bar_text_my_contacts), home.toolbarBuilder.titleView.getText().toString());
        tapTab(home, R.id.tabBlog);
        assertTrue(home.currentFragment instanceof BlogFragment && home.currentFragment.isAdded());
        tapTab(home, R.id.tabPHR);
        assertSame(phr, home.currentFragment);
        assertTrue(phr.isAdded());
    }

    @Test
    public void badgesShowTheStoredCountsAndATappedTabClearsItsOwn() throws Exception {
        MelsaVelHome home = signIn(LAURA);
        PreferenceStore.setNotificationJson("{\"totalConsultationCount\":4,\"missedTrackerEntryCount\":2,\"trackersUnreadCount\":1}", home);
        home.refreshBadges();
        assertEquals(4, home.consultationBadge.getBadgeCount());
        assertEquals(2, home.healthLineBadge.getBadgeCount());
        assertEquals(1, home.remoteMonitoringBadge.getBadgeCount());
        tapTab(home, R.id.tabHealthLine);
        assertEquals(0, home.healthLineBadge.getBadgeCount());
        assertEquals(0, new JSONObject(PreferenceStore.getNotificationJson(home)).getInt("missedTrackerEntryCount"));
        assertEquals(4, home.consultationBadge.getBadgeCount());
    }

    @Test
    public void theTrackerTemplateIsLoadedAndStored() {
        final MelsaVelHome home = signIn(LAURA);
        waitUntil("the stored tracker template", new Condition() {
            public boolean holds() {
                return home.getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE).getString("TRACKERTEMPLATE", "").length() > 2;
            }
        });
        assertTrue(PreferenceStore.getTrackerTemplate(home).startsWith("{"));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MelsaVelHome home = signIn(LAURA);
        assertFalse(home.drawerFragment.isDrawerOpen());
        home.onBackPressed();
        assertEquals(home.getString(R.string.Please_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
