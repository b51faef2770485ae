package com.privonex.health.hppatient.homescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View.MeasureSpec;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.modules.appointments.model.AppointmentsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.appointments.list.AppointmentsListFragment;
import app.askquestions.listener.AskQuestionFragment;
import app.consultation.logdetail.ConsultationServiceFragment;
import app.hplist.ui.HpListFragment;
import app.priralin.list.ObriLioListFragment;

/** The Consultation, My Doctors and Appointments tabs, whose content other jobs fill, open their fragments. */
@RunWith(RobolectricTestRunner.class)
public class OtherTabsTest extends HomeTest {

    @Test
    public void myDoctorsOpens() {
        MelsaVelHome home = signIn(LAURA);
        tapTab(home, R.id.tabBelmeVex);
        assertTrue(home.currentFragment instanceof HpListFragment && home.currentFragment.isAdded());
        final HpListFragment doctors = (HpListFragment) home.currentFragment;
        assertTrue(doctors.adapter != null);
        // The organisation's three doctors from the server, each in its row.
        waitUntil("the doctors", new Condition() {
            public boolean holds() {
                return doctors.adapter.getCount() == 3;
            }
        });
        ListView list = layOut(doctors.listView.getListViewCustom());
        assertEquals("Dr. Elena Castro", ((TextView) list.getChildAt(0).findViewById(R.id.textViewTitle)).getText().toString());
        assertEquals("Cardiologist", ((TextView) list.getChildAt(1).findViewById(R.id.textViewDesignationOrSpecialityGroupName)).getText().toString());
        advance(1000);
    }

    @Test
    public void appointmentsOpens() {
        MelsaVelHome home = signIn(LAURA);
        tapTab(home, R.id.tabAppointments);
        assertTrue(home.currentFragment instanceof AppointmentsListFragment && home.currentFragment.isAdded());
        final AppointmentsListFragment visits = (AppointmentsListFragment) home.currentFragment;
        // Laura's one upcoming clinic appointment from the server.
        waitUntil("the clinic appointments", new Condition() {
            public boolean holds() {
                for (AppointmentsModel a : visits.appointments) {
                    if (a.getServicesModel() != null && "Cardiology check-up".equals(a.getServicesModel().getName())) {
                        return true;
                    }
                }
                return false;
            }
        });
        RecyclerView rows = visits.recyclerView.getRecyclerView();
        rows.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertTrue(rows.getChildCount() > 0);
        advance(1000);
    }

    /** The organisation offers video, clinic and questions: three sub-tabs; the video one lists the server's appointments. */
    @Test
    public void consultationOpensItsThreeServiceTabs() {
        MelsaVelHome home = signIn(LAURA);
        tapTab(home, R.id.tabConsultation);
        assertTrue(home.currentFragment instanceof ConsultationServiceFragment && home.currentFragment.isAdded());
        final ConsultationServiceFragment consultation = (ConsultationServiceFragment) home.currentFragment;
        waitUntil("the consultation tabs", new Condition() {
            public boolean holds() {
                return consultation.fragments != null && consultation.fragments.size() == 3 && consultation.fragments.get(0).isAdded();
            }
        });
        assertEquals(3, consultation.tabLayout.getTabCount());
        final ObriLioListFragment video = (ObriLioListFragment) consultation.fragments.get(0);
        // Laura has one upcoming and one past video consultation: two headers, two rows and the end footer.
        waitUntil("the video consultations", new Condition() {
            public boolean holds() {
                return video.adapter.getItemCount() == 5;
            }
        });
        assertEquals("2", video.adapter.items.get(1).getViewType());
        assertEquals("Dr. Elena Castro", video.adapter.items.get(1).getDrName());
        assertTrue(consultation.fragments.get(1) instanceof AppointmentsListFragment);

        consultation.tabLayout.getTabAt(2).select();
        advance(800);
        final AskQuestionFragment questions = (AskQuestionFragment) consultation.fragments.get(2);
        waitUntil("the questions tab", new Condition() {
            public boolean holds() {
                return questions.isAdded() && questions.listView != null;
            }
        });
    }
}
