package com.privonex.health.hppatient.trackers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.brivavio.adapter.individual_tracker_log.model.TrackerGraphView;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_main.BrivaVioActivity;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.BleSensorsListingActivity;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.IndividualTrackerLogWithGraph;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Map;

import app.brivavio.fragment.ActiveTrackersFragment;
import app.consultation.dialogs.ConfirmDialog;
import app.prefs.PreferenceStore;

/** One tracker's log with its graph, deleting an entry, the add button and "read from sensors". */
@RunWith(RobolectricTestRunner.class)
public class TrackerLogWithGraphTest extends TrackersTest {

    @Test
    public void anActiveTrackerShowsItsGraphAndEntriesAndAnEntryIsDeleted() {
        final IndividualTrackerLogWithGraph log = openActiveTracker(openHub(), "Weight");
        ListView list = log.logListView.getListViewCustom();
        assertEquals("Weight", texts(list, R.id.textViewTitle).get(0));
        TrackerGraphView graph = (TrackerGraphView) layOut(list).getChildAt(0).findViewById(R.id.trackerGraph);
        assertEquals(1, graph.lines.size());
        assertEquals(72.5f, graph.lines.get(0)[0], 0.01f);
        assertEquals(71.8f, graph.lines.get(0)[1], 0.01f);
        assertEquals(Arrays.asList("71,8", "72,5"), texts(list, R.id.textViewLogValue));

        assertTrue(list.getChildAt(2).performLongClick());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmDialog && dialog.isShowing());
        ((ConfirmDialog) dialog).positiveButton.performClick();
        waitUntil("the log without the deleted entry", new Condition() {
            public boolean holds() {
                return log.trackerLogs.size() == 2;
            }
        });
        for (Map<String, Object> entry : trackerRecords("entries")) {
            assertFalse("9001".equals(entry.get("id")));
        }
        assertEquals(Arrays.asList("71,8"), texts(list, R.id.textViewLogValue));
    }

    /** With Google Fit on, the hub's (empty) pulse log, once it offers to read from sensors. */
    static IndividualTrackerLogWithGraph emptyPulseLogWithGoogleFit() {
        BrivaVioActivity hub = openHub();
        PreferenceStore.setGoogleFitEnabled(true, hub);
        final IndividualTrackerLogWithGraph log = openLog(hub, "Pulse");
        waitUntil("the empty pulse log", new Condition() {
            public boolean holds() {
                return log.googleFitInfoLayout.getVisibility() == View.VISIBLE;
            }
        });
        return log;
    }

    @Test
    public void withGoogleFitOnAnEmptyPulseLogOffersToReadFromSensors() {
        IndividualTrackerLogWithGraph log = emptyPulseLogWithGoogleFit();
        log.readSensorsButton.performClick();
        Intent intent = waitForStart(log, BleSensorsListingActivity.class);
        assertEquals("8", intent.getStringExtra("TRACKER_ID"));
    }

    static IndividualTrackerLogWithGraph openActiveTracker(BrivaVioActivity hub, String name) {
        ActiveTrackersFragment active = (ActiveTrackersFragment) hub.trackerFragment.viewPager.getAdapter()
                .instantiateItem(hub.trackerFragment.viewPager, 0);
        tapName(active.listView.getListViewCustom(), name);
        final IndividualTrackerLogWithGraph log = open(hub, IndividualTrackerLogWithGraph.class);
        waitUntil("the log with its graph", new Condition() {
            public boolean holds() {
                return log.trackerLogs.size() > 0 && log.trackerLogs.get(0).getViewType() == 0;
            }
        });
        return log;
    }
}
