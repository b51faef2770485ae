package com.privonex.health.hppatient.doctors;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.modules.askquestions.ui.AskNewQuestion;
import com.privonex.health.hppatient.modules.hplist.ui.HpDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.hplist.ui.HpListFragment;

/** The My Doctors tab lists the organisation's providers with the buttons of the services each offers, searches them and opens one. */
@RunWith(RobolectricTestRunner.class)
public class MyDoctorsTest extends DoctorsTest {

    static String shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE ? "+" : "-";
    }

    /** Ask, clinic and video buttons of a row, "+" where shown. */
    static String buttons(View row) {
        return shown(row, R.id.imageViewAskQuestion) + shown(row, R.id.imageViewAppointment) + shown(row, R.id.imageViewVideoBook);
    }

    @Test
    public void theProvidersWithTheirServicesSearchedAndOpened() {
        MelsaVelHome home = signIn(LAURA);
        final HpListFragment doctors = myDoctors(home, 3);
        // Dr. Castro offers all three, Dr. Ortega clinic visits, Dr. Navarro video and questions.
        assertEquals("+++", buttons(row(doctors, 0)));
        assertEquals("-+-", buttons(row(doctors, 1)));
        assertEquals("+-+", buttons(row(doctors, 2)));
        assertEquals("Dermatologist", ((TextView) row(doctors, 2).findViewById(R.id.textViewDesignationOrSpecialityGroupName)).getText().toString());

        row(doctors, 2).findViewById(R.id.imageViewAskQuestion).performClick();
        assertEquals(SOFIA, waitForStart(home, AskNewQuestion.class).getStringExtra("DOCTOR_ID"));

        doctors.searchBar.setQuery("ortega", true);
        waitUntil("the search result", new Condition() {
            public boolean holds() {
                return doctors.adapter.getCount() == 1;
            }
        });
        assertEquals("Dr. Miguel Ortega", ((TextView) row(doctors, 0).findViewById(R.id.textViewTitle)).getText().toString());

        row(doctors, 0).findViewById(R.id.hpRel).performClick();
        Intent details = waitForStart(home, HpDetailsActivity.class);
        assertEquals(MIGUEL, details.getStringExtra("UUID"));
    }
}
