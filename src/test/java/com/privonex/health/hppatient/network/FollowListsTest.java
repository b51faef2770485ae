package com.privonex.health.hppatient.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.fragments.TalteVia.ui.healthnetworkprofile.ui.AlreNoProfileActivity;
import com.privonex.health.hppatient.doctors.DoctorsTest;
import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;
import com.privonex.health.hppatient.modules.doctorsprofile.ui.DoctorsProfile;
import com.privonex.health.hppatient.modules.doctorsprofile.ui.DoctorsProfileFollowers;
import com.privonex.health.hppatient.modules.doctorsprofile.ui.DoctorsProfileFollowing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The following, followers and recommended lists of the user's health network profile: follow, unfollow, open a profile. */
@RunWith(RobolectricTestRunner.class)
public class FollowListsTest extends NetworkTest {

    public static AlreNoProfileActivity openProfile() {
        return (AlreNoProfileActivity) TimelineTest.openTimeline().getActivity();
    }

    public static View firstRow(final ListView list) {
        waitUntil("the list's rows", new Condition() {
            public boolean holds() {
                return list.getCount() > 0;
            }
        });
        return layOut(list).getChildAt(0);
    }

    static boolean follows(String follower, String nodeId) {
        for (Map<String, Object> f : networkList("follows")) {
            if (follower.equals(f.get("follower")) && nodeId.equals(f.get("nodeId"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theFollowingListOpensAProfileAndUnfollows() {
        AlreNoProfileActivity profile = openProfile();
        profile.followingText.performClick();
        final DoctorsProfileFollowing following = open(profile, DoctorsProfileFollowing.class);
        View row = firstRow(following.followingListView.getListViewCustom());
        assertEquals("Dr. Elena Castro", ((TextView) row.findViewById(R.id.textViewTitle2)).getText().toString());
        row.findViewById(R.id.textViewViewProfile).performClick();
        Intent doctor = waitForStart(following, DoctorsProfile.class);
        assertEquals("601", doctor.getStringExtra("NODEID"));
        // The profile opens from the node alone and shows the doctor.
        final DoctorsProfile shown = start(doctor);
        waitUntil("the doctor's profile", new Condition() {
            public boolean holds() {
                return shown.titleTextView.getText().toString().equals("Dr. Elena Castro");
            }
        });
        assertEquals("601", shown.nodeId);
        // Its video button books with the doctor the profile's reply named.
        shown.obriLioButton.performClick();
        assertEquals(DoctorsTest.ELENA, waitForStart(shown, BookNewAppointmentUpdated.class).getStringExtra("DOCTOR_UUID"));
        row.findViewById(R.id.textViewFollow).performClick();
        waitUntil("the unfollow", new Condition() {
            public boolean holds() {
                return following.profiles.isEmpty();
            }
        });
        assertFalse(follows("501", "601"));
    }

    @Test
    public void aFollowerCanBeFollowedBackAndTheRecommendedListShows() {
        AlreNoProfileActivity profile = openProfile();
        profile.followersText.performClick();
        final DoctorsProfileFollowers followers = open(profile, DoctorsProfileFollowers.class);
        View row = firstRow(followers.listView.getListViewCustom());
        assertEquals("Dr. Marc Vidal", ((TextView) row.findViewById(R.id.textViewTitle2)).getText().toString());
        assertEquals(profile.getString(R.string.health_networks_follow), ((TextView) row.findViewById(R.id.textViewFollow)).getText().toString());
        row.findViewById(R.id.textViewViewProfile).performClick();
        Intent doctor = waitForStart(followers, DoctorsProfile.class);
        assertEquals("602", doctor.getStringExtra("NODEID"));
        assertEquals("1", doctor.getStringExtra("ORGANIZATIONTYPE"));
        row.findViewById(R.id.textViewFollow).performClick();
        waitUntil("the follow", new Condition() {
            public boolean holds() {
                return followers.items.get(0).isFollowedByUser();
            }
        });
        assertTrue(follows("501", "602"));
        // He still follows her, so his row stays, now offering to unfollow.
        assertEquals(1, followers.items.size());
        assertEquals(profile.getString(R.string.health_networks_un_follow),
                ((TextView) firstRow(followers.listView.getListViewCustom()).findViewById(R.id.textViewFollow)).getText().toString());

        profile.recommendingText.performClick();
        Intent recommended = waitForStart(profile, DoctorsProfileFollowers.class);
        assertEquals("RECOMMENDED", recommended.getStringExtra("TYPE"));
        DoctorsProfileFollowers list = start(recommended);
        View recommendedRow = firstRow(list.listView.getListViewCustom());
        assertEquals("Dr. Marc Vidal", ((TextView) recommendedRow.findViewById(R.id.textViewTitle2)).getText().toString());
        assertEquals(profile.getString(R.string.health_networks_un_follow), ((TextView) recommendedRow.findViewById(R.id.textViewFollow)).getText().toString());
    }
}
