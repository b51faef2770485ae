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
import com.privonex.health.hppatient.modules.doctorsprofile.ui.DoctorsProfileFollowing;
import com.privonex.health.hppatient.fragments.TalteVia.ui.healthnetworkprofile.ui.AlreNoProfileActivity;
import com.privonex.health.hppatient.network.FollowListsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A doctor's public profile (opened with the doctor, as the lists that show doctors open it,
 * once signed in): its sections from the server, a full section list, and booking from it; read
 * more from a followed doctor's profile.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorsProfileTest extends DoctorsTest {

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

        profile.obriLioButton.performClick();
        Intent booking = waitForStart(profile, BookNewAppointmentUpdated.class);
        assertEquals("VIDEO_CONSULTATION", booking.getStringExtra("TYPE"));
        assertEquals(SOFIA, booking.getStringExtra("DOCTOR_UUID"));
    }

    /** Read more on a followed doctor's profile (Blog tab, My timeline, Following, view profile) shows the entry in full. */
    @Test
    public void readMoreOnAFollowedDoctorsProfileShowsTheEntry() {
        AlreNoProfileActivity me = FollowListsTest.openProfile();
        me.followingText.performClick();
        DoctorsProfileFollowing following = open(me, DoctorsProfileFollowing.class);
        FollowListsTest.firstRow(following.followingListView.getListViewCustom()).findViewById(R.id.textViewViewProfile).performClick();
        final DoctorsProfile profile = open(following, DoctorsProfile.class);
        waitUntil("the profile", new Condition() {
            public boolean holds() {
                return profile.academicItems != null;
            }
        });
        profile.viewAllAcademicsTextView.performClick();
        DoctorProfileDetailFullListView academics = open(profile, DoctorProfileDetailFullListView.class);
        layOut(academics.listView).getChildAt(1).findViewById(R.id.textViewReadMore).performClick();
        DoctorProfileDetailView detail = open(academics, DoctorProfileDetailView.class);
        assertEquals("Academics", ((TextView) detail.findViewById(R.id.toolbarTitle)).getText().toString());
        assertEquals("MSc", detail.titleTextView.getText().toString());
        assertEquals("Public Health", detail.contentTextView.getText().toString());
    }
}
