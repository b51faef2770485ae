package com.privonex.health.hppatient.trackers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_main.BrivaVioActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import app.brivavio.fragment.ActiveTrackersFragment;
import app.brivavio.fragment.AllTrackersFragment;
import app.brivavio.fragment.TrackerLogFragment;

/** The health trackers hub from the drawer, its three tabs (active trackers, log, all trackers) from the server, the unread bubble cleared. */
@RunWith(RobolectricTestRunner.class)
public class TrackersHubTest extends TrackersTest {

    @Test
    public void drawerRowFourShowsActiveTrackersTheLogAndAllTrackersAndClearsTheBubble() {
        BrivaVioActivity hub = openHub();
        ActiveTrackersFragment active = (ActiveTrackersFragment) hub.trackerFragment.viewPager.getAdapter()
                .instantiateItem(hub.trackerFragment.viewPager, 0);
        assertEquals(Arrays.asList("Weight", "Blood Pressure", "Blood Ketone"), texts(active.listView.getListViewCustom(), R.id.textViewTrackerName));
        waitUntil("the unread bubble cleared on the server", new Condition() {
            public boolean holds() {
                return Integer.valueOf(0).equals(unreadCounts("101").get("tracker"));
            }
        });

        final TrackerLogFragment log = hub.trackerFragment.dataFragment;
        waitUntil("the tracker log", new Condition() {
            public boolean holds() {
                return log.logs != null && log.logs.size() == 4;
            }
        });
        // Laura uses the app in Spanish: decimals with a comma.
        assertEquals(Arrays.asList("128/82", "71,8", "72,5", "Positive - 8 mg/dL"), texts(log.listView.getListViewCustom(), R.id.textViewLogValue));
        assertEquals(Arrays.asList("mmHg", "kg", "kg", ""), texts(log.listView.getListViewCustom(), R.id.textViewLogUnit));

        AllTrackersFragment all = allTrackers(hub);
        List<String> groups = texts(all.listView.getListViewCustom(), R.id.textViewTrackerTitle);
        assertTrue(groups.toString(), groups.contains("Vitals"));
        assertTrue(texts(all.listView.getListViewCustom(), R.id.textViewTrackerName).contains("Blood Pressure"));
    }
}
