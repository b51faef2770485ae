package com.privonex.health.hppatient.doctors;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;

import com.privonex.health.hppatient.modules.appointments.model.DoctorModelUpdated;
import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;
import com.privonex.health.hppatient.modules.doctorsprofile.ui.DoctorProfileDetailFullListView;
import com.privonex.health.hppatient.modules.doctorsprofile.ui.DoctorProfileDetailView;
import com.privonex.health.hppatient.modules.doctorsprofile.ui.DoctorsProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * D7: a doctor's public profile (opened with the doctor, as the lists that show doctors open it,
 * once signed in): its sections from the server, a full section list with read more, and booking
 * from it.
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
        View row = layOut(academics.listView).getChildAt(0);
        assertEquals("MD", ((TextView) row.findViewById(R.id.textViewTitle)).getText().toString());
        assertEquals("Dermatology", ((TextView) row.findViewById(R.id.textViewContent)).getText().toString());
        // Read more opens the entry's detail at its position, with the section's entries.
        row.findViewById(R.id.textViewReadMore).performClick();
        Intent detail = waitForStart(academics, DoctorProfileDetailView.class);
        assertEquals(0, detail.getIntExtra("POSITON", -1));
        assertEquals(academics.title, detail.getStringExtra("TITLE"));

        profile.obriLioButton.performClick();
        Intent booking = waitForStart(profile, BookNewAppointmentUpdated.class);
        assertEquals("VIDEO_CONSULTATION", booking.getStringExtra("TYPE"));
        assertEquals(SOFIA, booking.getStringExtra("DOCTOR_UUID"));
    }
}
