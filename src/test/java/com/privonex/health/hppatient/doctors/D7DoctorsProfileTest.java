package com.privonex.health.hppatient.doctors;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.privonex.health.hppatient.modules.appointments.model.DoctorModelUpdated;
import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;
import com.privonex.health.hppatient.modules.doctorsprofile.ui.DoctorProfileDetailFullListView;
import com.privonex.health.hppatient.modules.doctorsprofile.ui.DoctorsProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * D7: a doctor's public profile (the health network lists that open it are not in this program,
 * so the test opens it as they would, once signed in): its sections from the server, a full
 * section list, and booking from it.
 */
@RunWith(RobolectricTestRunner.class)
public class D7DoctorsProfileTest extends DoctorsTest {

    @Test
    public void theProfileItsSectionsAndBooking() {
        signIn(LAURA);
        DoctorModelUpdated sofia = new DoctorModelUpdated();
        sofia.setUuid(SOFIA);
        final DoctorsProfile profile = start(new Intent(RuntimeEnvironment.getApplication(), DoctorsProfile.class).putExtra("DOCTORMODEL", sofia));
        waitUntil("the profile", new Condition() {
            public boolean holds() {
                return profile.academicItems != null;
            }
        });
        assertEquals("Dr. Sofia Navarro", profile.titleTextView.getText().toString());
        assertEquals("MD", profile.qualificationsTextView.getText().toString());
        assertEquals(View.VISIBLE, profile.practiceLocationLayout.getVisibility());
        assertEquals(View.GONE, profile.postsLayout.getVisibility());
        assertEquals(View.VISIBLE, profile.obriLioButton.getVisibility());
        assertEquals(View.GONE, profile.bookAppointmentButton.getVisibility());

        profile.viewAllAcademicsTextView.performClick();
        DoctorProfileDetailFullListView academics = start(waitForStart(profile, DoctorProfileDetailFullListView.class));
        assertEquals(1, academics.listView.getAdapter().getCount());
        assertEquals("MD - Dermatology", academics.listView.getAdapter().getItem(0));

        profile.obriLioButton.performClick();
        Intent booking = waitForStart(profile, BookNewAppointmentUpdated.class);
        assertEquals("VIDEO_CONSULTATION", booking.getStringExtra("TYPE"));
        assertEquals(SOFIA, booking.getStringExtra("DOCTOR_UUID"));
    }
}
