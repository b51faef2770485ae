package com.privonex.health.hppatient.doctors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import app.appointments.list.AppointmentsListFragment;
import app.askquestions.listener.AskQuestionFragment;
import app.consultation.logdetail.ConsultationServiceFragment;
import app.prefs.PreferenceStore;

/** The Consultation tab's sub-tabs follow the services the organisation has on, each with its unread badge. */
@RunWith(RobolectricTestRunner.class)
public class ConsultationTabsTest extends DoctorsTest {

    static ConsultationServiceFragment consultation(MelsaVelHome home, final int tabs) {
        tapTab(home, R.id.tabConsultation);
        final ConsultationServiceFragment consultation = (ConsultationServiceFragment) home.currentFragment;
        waitUntil("the consultation tabs", new Condition() {
            public boolean holds() {
                return consultation.fragments != null && consultation.fragments.size() == tabs;
            }
        });
        advance(500);
        return consultation;
    }

    /** The counts of unread replies and new appointments (as the notification feed stores them) show on their tabs. */
    @Test
    public void theTabsShowTheirBadges() {
        MelsaVelHome home = signIn(LAURA);
        PreferenceStore.setNotificationJson("{\"module\":\"notification\",\"questionReplyUnreadCount\":1,\"videoAppointmentCount\":0,"
                + "\"inPersonAppointmentCount\":2}", home);
        ConsultationServiceFragment consultation = consultation(home, 3);
        assertEquals(3, consultation.tabLayout.getTabCount());
        assertEquals(View.GONE, consultation.tabLayout.getTabBuilder(0).badgeView.getVisibility());
        assertEquals("2", consultation.tabLayout.getTabBuilder(1).badgeView.getText().toString());
        assertEquals(View.VISIBLE, consultation.tabLayout.getTabBuilder(1).badgeView.getVisibility());
        assertEquals("1", consultation.tabLayout.getTabBuilder(2).badgeView.getText().toString());

        // The tab builds its sub-tabs again when the organisation's services arrive: the clinic
        // sub-tab is chosen again until its title shows.
        final ConsultationServiceFragment tabs = consultation;
        final String clinic = home.getString(R.string.Clinic_Consultation);
        final MelsaVelHome screen = home;
        waitUntil("the clinic sub-tab's title", new Condition() {
            public boolean holds() {
                if (!clinic.equals(screen.toolbarBuilder.titleView.getText().toString())) {
                    tabs.tabLayout.getTabAt(0).select();
                    tabs.tabLayout.getTabAt(1).select();
                    advance(500);
                }
                return clinic.equals(screen.toolbarBuilder.titleView.getText().toString());
            }
        });
    }

    /** With video consultations switched off, the clinic and text sub-tabs remain. */
    @Test
    @SuppressWarnings("unchecked")
    public void aServiceSwitchedOffHasNoTab() {
        for (Map<String, Object> config : (List<Map<String, Object>>) serverList("orgs").get(0).get("serviceOfferingConfigs")) {
            if ("VIDEO_CONSULTATION".equals(config.get("type"))) {
                config.put("serviceEnabled", "INACTIVE");
            }
        }
        MelsaVelHome home = signIn(LAURA);
        ConsultationServiceFragment consultation = consultation(home, 2);
        assertEquals(2, consultation.tabLayout.getTabCount());
        assertTrue(consultation.fragments.get(0) instanceof AppointmentsListFragment);
        assertTrue(consultation.fragments.get(1) instanceof AskQuestionFragment);
    }
}
