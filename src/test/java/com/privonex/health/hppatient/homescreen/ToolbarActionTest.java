package com.privonex.health.hppatient.homescreen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.modules.hplist.ui.HPListTypeList;
import com.privonex.health.hppatient.modules.mydoctor.ui.SearchDoctorList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The toolbar action of home: doctor search on the Blog tab, the provider list of the shown service on Consultation. */
@RunWith(RobolectricTestRunner.class)
public class ToolbarActionTest extends HomeTest {

    @Test
    public void onTheBlogTabTheActionOpensTheDoctorSearch() {
        MelsaVelHome home = signIn(LAURA);
        tapTab(home, R.id.tabBlog);
        home.toolbarBuilder.onPrimaryActionTapped();
        waitForStart(home, SearchDoctorList.class);
    }

    @Test
    public void onConsultationTheActionOpensTheProvidersOfTheShownService() {
        MelsaVelHome home = signIn(LAURA);
        home.selectedTab = R.id.tabConsultation;
        home.toolbarBuilder.setTitle(home.getString(R.string.Clinic_Consultation));
        home.toolbarBuilder.onPrimaryActionTapped();
        Intent list = waitForStart(home, HPListTypeList.class);
        assertEquals("PHYSICAL_CONSULTATION", list.getStringExtra("TYPE"));
    }

    @Test
    public void onOtherTabsTheActionDoesNothing() {
        MelsaVelHome home = signIn(LAURA);
        shadowOf(home).clearNextStartedActivities();
        home.toolbarBuilder.onPrimaryActionTapped();
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
