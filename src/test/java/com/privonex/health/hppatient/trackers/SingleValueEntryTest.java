package com.privonex.health.hppatient.trackers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddTrackerSingleField;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.IndividualTrackerLogWithGraph;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** A single-value reading (weight) entered by hand from its log's add button, and its limits. */
@RunWith(RobolectricTestRunner.class)
public class SingleValueEntryTest extends TrackersTest {

    static AddTrackerSingleField openWeightEntry(IndividualTrackerLogWithGraph log) {
        log.addEntryButton.performClick();
        Intent intent = waitForStart(log, AddTrackerSingleField.class);
        assertEquals("2", intent.getStringExtra("TRACKER_ID"));
        assertEquals("Weight", intent.getStringExtra("TYPE"));
        assertTrue(intent.getBooleanExtra("HAS_ATTACHMENT", false));
        return start(intent);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aWeightIsSavedAndTheLogShowsIt() {
        final IndividualTrackerLogWithGraph log = TrackerLogWithGraphTest.openActiveTracker(openHub(), "Weight");
        final AddTrackerSingleField entry = openWeightEntry(log);
        assertEquals("kg", entry.unitLabel.getText().toString());
        entry.valueField.setText("70,4"); // Laura uses the app in Spanish
        entry.findViewById(R.id.saveButton).performClick();
        waitUntil("the weight to be saved", new Condition() {
            public boolean holds() {
                return entry.isFinishing();
            }
        });
        Map<String, Object> stored = trackerRecords("entries").get(trackerRecords("entries").size() - 1);
        List<Map<String, Object>> fields = (List<Map<String, Object>>) ((Map<String, Object>) stored.get("data")).get("fields");
        assertEquals("2", stored.get("trackableId"));
        assertEquals("70.4", fields.get(0).get("value"));
        assertEquals("kg", fields.get(0).get("unit"));

        shadowOf(log).receiveResult(new Intent(log, AddTrackerSingleField.class), Activity.RESULT_OK, shadowOf(entry).getResultIntent());
        waitUntil("the log with the new weight", new Condition() {
            public boolean holds() {
                return log.trackerLogs.size() == 4;
            }
        });
        assertEquals("70,4", texts(log.logListView.getListViewCustom(), R.id.textViewLogValue).get(0));
    }

    @Test
    public void aWeightOutOfItsLimitsOrMissingIsRefused() {
        AddTrackerSingleField entry = openWeightEntry(TrackerLogWithGraphTest.openActiveTracker(openHub(), "Weight"));
        int before = trackerRecords("entries").size();
        entry.toolbar.primaryActionIcon.performClick();
        assertEquals(entry.getString(R.string.error_mandatory_field_missing), entry.valueField.getValidateMessage());
        entry.valueField.setText("500");
        entry.toolbar.primaryActionIcon.performClick();
        assertEquals(entry.getString(R.string.error_value_greater), entry.valueField.getValidateMessage());
        advance(500);
        assertFalse(entry.isFinishing());
        assertEquals(before, trackerRecords("entries").size());
    }
}
