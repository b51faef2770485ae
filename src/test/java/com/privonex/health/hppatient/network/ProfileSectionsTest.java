package com.privonex.health.hppatient.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.appointments.model.DoctorModelUpdated;
import com.privonex.health.hppatient.modules.doctorsprofile.ui.DoctorProfileDetailFullListView;
import com.privonex.health.hppatient.modules.doctorsprofile.ui.DoctorsProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.health.network.list.ProfileListAdapter;

/**
 * A doctor's profile shows its sections through the profile list adapter (two-text rows with
 * read more, location rows), and its posts open the list screen the code names for them.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileSectionsTest extends NetworkTest {

    @Test
    public void theSectionsShowThroughTheProfileListAndThePostsOpenTheirList() {
        signIn(LAURA);
        DoctorModelUpdated sofia = new DoctorModelUpdated();
        sofia.setUuid("e0000000-0000-4000-8000-000000000303");
        final DoctorsProfile profile = start(new Intent(RuntimeEnvironment.getApplication(), DoctorsProfile.class).putExtra("DOCTORMODEL", sofia));
        waitUntil("the profile", new Condition() {
            public boolean holds() {
                return profile.academicItems != null;
            }
        });
        assertTrue(profile.academicsListView.getAdapter() instanceof ProfileListAdapter);
        View academic = layOut(profile.academicsListView).getChildAt(0);
        assertEquals("MD", ((TextView) academic.findViewById(R.id.textViewTitle)).getText().toString());
        assertEquals("Dermatology", ((TextView) academic.findViewById(R.id.textViewContent)).getText().toString());
        assertEquals(View.VISIBLE, academic.findViewById(R.id.textViewReadMore).getVisibility());
        View location = layOut(profile.practiceLocationListView).getChildAt(0);
        assertNotNull(location.findViewById(R.id.relBaseLocation));
        assertEquals(profile.practiceLocationItems.get(0).getTitle(), ((TextView) location.findViewById(R.id.textViewTitle)).getText().toString());

        profile.viewAllPostsTextView.performClick();
        DoctorProfileDetailFullListView posts = start(waitForStart(profile, DoctorProfileDetailFullListView.class));
        assertEquals(profile.getString(R.string.my_posts), posts.title);
    }
}
