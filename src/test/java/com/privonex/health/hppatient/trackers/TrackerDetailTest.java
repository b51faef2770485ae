package com.privonex.health.hppatient.trackers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.models.GCMModel;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_main.BrivaVioActivity;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_tracker_detail_views.TrackerDetailViewWithHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.brivavio.fragment.TrackerLogFragment;

/** An entry's detail with its history, from a row of the tracker log and from a push about the entry. */
@RunWith(RobolectricTestRunner.class)
public class TrackerDetailTest extends TrackersTest {

    static void showsWeightWithTheReview(final TrackerDetailViewWithHistory detail) {
        waitUntil("the entry and its history", new Condition() {
            public boolean holds() {
                return detail.rows.size() == 2;
            }
        });
        ListView list = detail.historyList.getListViewCustom();
        assertEquals(Arrays.asList("71,8", "Good progress, keep it up."), texts(list, R.id.textViewLogValue));
    }

    @Test
    public void aLogRowOpensTheEntryWithItsReviewComments() {
        BrivaVioActivity hub = openHub();
        final TrackerLogFragment log = hub.trackerFragment.dataFragment;
        waitUntil("the tracker log", new Condition() {
            public boolean holds() {
                return log.logs.size() == 4;
            }
        });
        ListView rows = layOut(log.listView.getListViewCustom());
        rows.getChildAt(1).performClick();
        Intent intent = waitForStart(hub, TrackerDetailViewWithHistory.class);
        assertEquals("2", intent.getStringExtra("TRACKER_ID"));
        TrackerDetailViewWithHistory detail = start(intent);
        assertEquals("Weight", detail.titleBar.titleView.getText().toString());
        showsWeightWithTheReview(detail);
    }

    @Test
    public void aPushAboutAnEntryLoadsItFromTheServer() {
        GCMModel push = new GCMModel();
        push.setAction("viewitem");
        push.setTrackerEntryId("9002");
        push.setTrackableId("2");
        push.setTrackerName("Weight");
        // The extras the monitoring dashboard puts on a "viewitem" TRACKER push.
        Intent intent = new Intent(openHub(), TrackerDetailViewWithHistory.class);
        intent.putExtra("TYPE", push.getTrackerName());
        intent.putExtra("TRACKER_ID", push.getTrackableId());
        intent.putExtra("GCMMODEL", push);
        TrackerDetailViewWithHistory detail = start(intent);
        showsWeightWithTheReview(detail);
        assertTrue(detail.model.getReviewCommentses().size() == 1);
    }
}
