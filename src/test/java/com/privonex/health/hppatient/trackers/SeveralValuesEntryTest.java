package com.privonex.health.hppatient.trackers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_main.BrivaVioActivity;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddBloodSugerTrackerEntry;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddCholesterolTrackerEntry;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddCreatineTrackerEntry;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddFoodTrackerEntry;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddJointStiffnessEntry;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddMoodTrackerEntry;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddPulseTrackerEntry;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddSleepTrackerEntry;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddThyroidTrackerAdd;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.IndividualTrackerLogWithGraph;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.TrackerFieldsEntry;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.addECGTracker.AddEcgTrackerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** The entry screens of blood sugar, cholesterol, thyroid, creatinine, pulse, mood, food, joint stiffness, sleep and ECG, from each log's add button. */
@RunWith(RobolectricTestRunner.class)
public class SeveralValuesEntryTest extends TrackersTest {

    @SuppressWarnings("unchecked")
    static <A extends TrackerFieldsEntry> A openEntry(String tracker, Class<A> screen) {
        BrivaVioActivity hub = openHub();
        IndividualTrackerLogWithGraph log = openLog(hub, tracker);
        log.addEntryButton.performClick();
        Intent intent = waitForStart(log, screen);
        assertEquals(tracker, intent.getStringExtra("TYPE"));
        return (A) start(intent);
    }

    /** Fills the values in the order of the tracker's fields, then waits for the stored reading's fields. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> saved(final TrackerFieldsEntry entry, Runnable save, String... values) {
        for (int i = 0; i < values.length; i++) {
            entry.valueFields.get(i).setText(values[i]);
        }
        save.run();
        waitUntil("the reading to be saved", new Condition() {
            public boolean holds() {
                return entry.isFinishing();
            }
        });
        Map<String, Object> stored = trackerRecords("entries").get(trackerRecords("entries").size() - 1);
        assertEquals(entry.trackerId, stored.get("trackableId"));
        return (List<Map<String, Object>>) ((Map<String, Object>) stored.get("data")).get("fields");
    }

    @Test
    public void aCholesterolPanelNeedsItsTotalAndIsSaved() {
        final AddCholesterolTrackerEntry entry = openEntry("Cholesterol", AddCholesterolTrackerEntry.class);
        assertEquals(4, entry.valueFields.size());
        int before = trackerRecords("entries").size();
        entry.valueFields.get(1).setText("55");
        entry.toolbar.primaryActionIcon.performClick();
        assertEquals(entry.getString(R.string.error_mandatory_field_missing), entry.valueFields.get(0).getValidateMessage());
        assertEquals(before, trackerRecords("entries").size());
        assertFalse(entry.isFinishing());

        List<Map<String, Object>> fields = saved(entry, new Runnable() {
            public void run() {
                entry.toolbar.primaryActionIcon.performClick();
            }
        }, "190", "55", "110", "140");
        assertEquals("190", fields.get(0).get("value"));
        assertEquals("mg/dL", fields.get(0).get("unit"));
        assertEquals("140", fields.get(3).get("value"));
    }

    @Test
    public void thyroidValuesAreSaved() {
        final AddThyroidTrackerAdd entry = openEntry("Thyroid", AddThyroidTrackerAdd.class);
        List<Map<String, Object>> fields = saved(entry, new Runnable() {
            public void run() {
                entry.toolbar.primaryActionIcon.performClick();
            }
        }, "2,5");
        assertEquals("2.5", fields.get(0).get("value"));
        assertEquals("", fields.get(1).get("value"));
    }

    @Test
    public void aCreatinineReadingIsSaved() {
        final AddCreatineTrackerEntry entry = openEntry("Creatinine", AddCreatineTrackerEntry.class);
        List<Map<String, Object>> fields = saved(entry, new Runnable() {
            public void run() {
                entry.saveButton.performClick();
            }
        }, "1,1");
        assertEquals("1.1", fields.get(0).get("value"));
    }

    @Test
    public void aPulseIsSavedAndTheHealthMonitorIsOffered() {
        final AddPulseTrackerEntry entry = openEntry("Pulse", AddPulseTrackerEntry.class);
        assertEquals(android.view.View.VISIBLE, entry.findViewById(R.id.btnHealthMonitor).getVisibility());
        List<Map<String, Object>> fields = saved(entry, new Runnable() {
            public void run() {
                entry.saveButton.performClick();
            }
        }, "78");
        assertEquals("78", fields.get(0).get("value"));
        assertEquals("bpm", fields.get(0).get("unit"));
    }

    @Test
    public void aMoodIsSaved() {
        final AddMoodTrackerEntry entry = openEntry("Mood Tracker", AddMoodTrackerEntry.class);
        List<Map<String, Object>> fields = saved(entry, new Runnable() {
            public void run() {
                entry.toolbar.primaryActionIcon.performClick();
            }
        }, "4");
        assertEquals("4", fields.get(0).get("value"));
    }

    @Test
    public void aMealIsSaved() {
        final AddFoodTrackerEntry entry = openEntry("Food", AddFoodTrackerEntry.class);
        List<Map<String, Object>> fields = saved(entry, new Runnable() {
            public void run() {
                entry.saveButton.performClick();
            }
        }, "650", "80");
        assertEquals("650", fields.get(0).get("value"));
        assertEquals("kcal", fields.get(0).get("unit"));
    }

    @Test
    public void jointStiffnessWithItsSeverityIsSaved() {
        final AddJointStiffnessEntry entry = openEntry("Joint Stiffness", AddJointStiffnessEntry.class);
        entry.seekBar.setSeekPosition(3);
        assertEquals("Severe", entry.valueText.getText().toString());
        List<Map<String, Object>> fields = saved(entry, new Runnable() {
            public void run() {
                entry.saveButton.performClick();
            }
        }, "45");
        assertEquals("45", fields.get(0).get("value"));
        assertEquals("3", fields.get(1).get("value"));
    }

    @Test
    public void aNightsSleepIsSaved() {
        final AddSleepTrackerEntry entry = openEntry("Sleep", AddSleepTrackerEntry.class);
        entry.setTime(entry.startField, true, "14/dic/2026 10:30 p. m.", "14-12-2026 22:30");
        entry.setTime(entry.endField, false, "15/dic/2026 06:15 a. m.", "15-12-2026 06:15");
        entry.qualityBar.setSeekPosition(2);
        List<Map<String, Object>> fields = saved(entry, new Runnable() {
            public void run() {
                entry.saveButton.performClick();
            }
        });
        assertEquals("14-12-2026", fields.get(0).get("value"));
        assertEquals("06:15", fields.get(3).get("value"));
        assertEquals("Good", fields.get(4).get("value"));
    }

    @Test
    public void aBloodSugarAfterAMealIsSavedAndTheMetersAreOffered() {
        final AddBloodSugerTrackerEntry entry = openEntry("Blood Sugar", AddBloodSugerTrackerEntry.class);
        entry.trackerTypeDropDown.select(entry.trackerTypeDropDown.items.get(2));
        assertEquals("After Meal", entry.trackerTypeDropDown.getText());
        entry.optionLayoutOne.performClick();
        assertEquals(2, ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().getCount());
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        List<Map<String, Object>> fields = saved(entry, new Runnable() {
            public void run() {
                entry.saveButton.performClick();
            }
        }, "145");
        assertEquals("145", fields.get(0).get("value"));
        assertEquals("mg/dL", fields.get(0).get("unit"));
        assertEquals("After Meal", fields.get(1).get("value"));
    }

    @Test
    public void anEcgReadingIsSaved() {
        final AddEcgTrackerActivity entry = openEntry("ECG", AddEcgTrackerActivity.class);
        List<Map<String, Object>> fields = saved(entry, new Runnable() {
            public void run() {
                entry.toolbar.secondaryActionIcon.performClick();
            }
        }, "72", "410");
        assertEquals("72", fields.get(0).get("value"));
        assertEquals("410", fields.get(1).get("value"));
    }
}
