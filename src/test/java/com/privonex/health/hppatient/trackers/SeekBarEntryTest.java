package com.privonex.health.hppatient.trackers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_main.BrivaVioActivity;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.IndividualTrackerLogWithGraph;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.addTrackerSeekBarWithSingleField.AddTrackerSeekBarWithSingleFieldActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A choice with a seek bar (a hypoglycaemia episode and its severity) entered by hand, and its rules. */
@RunWith(RobolectricTestRunner.class)
public class SeekBarEntryTest extends TrackersTest {

    static AddTrackerSeekBarWithSingleFieldActivity openEpisodeEntry() {
        BrivaVioActivity hub = openHub();
        IndividualTrackerLogWithGraph log = openLog(hub, "Hypoglycemia Episode");
        log.addEntryButton.performClick();
        Intent intent = waitForStart(log, AddTrackerSeekBarWithSingleFieldActivity.class);
        assertEquals("71", intent.getStringExtra("TRACKER_ID"));
        AddTrackerSeekBarWithSingleFieldActivity entry = start(intent);
        drawFrames(entry, 200);
        return entry;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> storedFields() {
        List<Map<String, Object>> entries = new ArrayList<>();
        for (Map<String, Object> e : trackerRecords("entries")) {
            if ("71".equals(String.valueOf(e.get("trackableId")))) {
                entries.add(e);
            }
        }
        return entries.isEmpty() ? null : (List<Map<String, Object>>) ((Map<String, Object>) entries.get(0).get("data")).get("fields");
    }

    static void save(final AddTrackerSeekBarWithSingleFieldActivity entry) {
        entry.saveButton.performClick();
        waitUntil("the episode to be saved", new Condition() {
            public boolean holds() {
                return entry.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(entry).getResultCode());
    }

    @Test
    public void anEpisodeWithItsSeverityIsSaved() {
        AddTrackerSeekBarWithSingleFieldActivity entry = openEpisodeEntry();
        assertEquals("Yes", entry.secondRadio.getTextView().getText().toString());
        assertEquals("Severity", entry.seekBarLabel.getText().toString());
        entry.secondRadio.performClick();
        advance(1000);
        entry.seekBar.setSeekPosition(3);
        assertEquals("Severe", entry.seekBarValueLabel.getText().toString());
        save(entry);
        assertEquals("Yes", storedFields().get(0).get("value"));
        assertEquals("3", storedFields().get(1).get("value"));
    }

    @Test
    public void noEpisodeLeavesTheSeverityEmptyAndAFutureDateIsRefused() {
        AddTrackerSeekBarWithSingleFieldActivity entry = openEpisodeEntry();
        entry.firstRadio.performClick();
        advance(1000);
        entry.dateEditText.setText(app.util3.AppUtils.formatDate("4070937600000", "dd/MMM/yyyy hh:mm a")); // in 2099
        entry.saveButton.performClick();
        advance(300);
        assertEquals(entry.getString(R.string.error_text_future_date), entry.dateEditText.getValidateMessage());
        assertFalse(entry.isFinishing());

        entry.dateEditText.setText(app.util3.AppUtils.formatDate(app.util3.AppUtils.getCurrentTimeMillisString(), "dd/MMM/yyyy hh:mm a"));
        save(entry);
        assertEquals("No", storedFields().get(0).get("value"));
        assertEquals("", storedFields().get(1).get("value"));
    }
}
