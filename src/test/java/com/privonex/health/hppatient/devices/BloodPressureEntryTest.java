package com.privonex.health.hppatient.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.modules.brivavio.models.IndividualTrackerLogModel;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.IndividualTrackerLogWithGraph;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.bloodPressureTracker.activity.AddBloodPressureTrackerEntry;
import com.privonex.health.hppatient.trackers.TrackersTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

import app.tracker.bloodpressure.entry.BloodPressureEntryFragment;

/**
 * The blood pressure form. The tracker screens (area of the trackers hub) open it by hand with
 * the tracker's type and id, and for an edit with the stored reading (MODEL).
 */
@RunWith(RobolectricTestRunner.class)
public class BloodPressureEntryTest extends DevicesTest {

    static AddBloodPressureTrackerEntry openForm(MelsaVelHome home, IndividualTrackerLogModel model) {
        Intent intent = new Intent(home, AddBloodPressureTrackerEntry.class);
        intent.putExtra("TYPE", "Blood Pressure");
        intent.putExtra("TRACKER_ID", "1");
        intent.putExtra("HAS_ATTACHMENT", true);
        if (model != null) {
            intent.putExtra("MODEL", model);
        }
        return start(intent);
    }

    static void waitForFinish(final Activity screen) {
        waitUntil("the server's answer", new Condition() {
            public boolean holds() {
                return screen.isFinishing();
            }
        });
    }

    @Test
    public void aReadingTypedInIsSavedEditedAndDeleted() {
        MelsaVelHome home = signIn(LAURA);
        AddBloodPressureTrackerEntry form = openForm(home, null);
        BloodPressureEntryFragment entry = form.entryFragment;
        BloodPressureEntryFragment.systolicInput.setText("128");
        BloodPressureEntryFragment.diastolicInput.setText("84");
        entry.noteInput.setText("after a walk");
        entry.dateInput.setText("05/Mar/2026 09:30 AM");
        entry.saveButton.performClick();
        waitForFinish(form);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        IndividualTrackerLogModel saved = (IndividualTrackerLogModel) shadowOf(form).getResultIntent().getSerializableExtra("MODEL");
        assertEquals("128/84", saved.getData());
        assertEquals("after a walk", saved.getDataNoteCommentFromDr());
        assertEquals(1, serverEntries().size());
        final Map<String, Object> stored = serverEntries().get(0);
        assertEquals("1", stored.get("trackableId"));
        assertEquals(Arrays.asList("128", "84"), values(stored));

        assertEquals("05-03-2026 09:30", stored.get("date"));

        // an edit opens with the reading as its log lists it; the date, left alone, stays
        final IndividualTrackerLogWithGraph log = TrackersTest.openLog(TrackersTest.openHub(home), "Blood Pressure");
        waitUntil("the reading in its log", new Condition() {
            public boolean holds() {
                return log.trackerLogs.size() > 1;
            }
        });
        IndividualTrackerLogModel listed = null;
        for (IndividualTrackerLogModel row : log.trackerLogs) {
            listed = String.valueOf(stored.get("id")).equals(row.getId()) ? row : listed;
        }
        AddBloodPressureTrackerEntry edit = openForm(home, listed);
        assertEquals("128", BloodPressureEntryFragment.systolicInput.getText().toString());
        BloodPressureEntryFragment.diastolicInput.setText("86");
        edit.entryFragment.saveButton.performClick();
        waitForFinish(edit);
        assertEquals(Arrays.asList("128", "86"), values(serverEntries().get(0)));
        assertEquals("05-03-2026 09:30", serverEntries().get(0).get("date"));

        AddBloodPressureTrackerEntry delete = openForm(home, listed);
        delete.entryFragment.deleteButton.performClick();
        confirmation().positiveButton.performClick();
        waitForFinish(delete);
        assertEquals(Activity.RESULT_OK, shadowOf(delete).getResultCode());
        assertTrue(serverEntries().isEmpty());
    }

    @Test
    public void anEmptySystolicValueIsNotSent() {
        AddBloodPressureTrackerEntry form = openForm(signIn(LAURA), null);
        BloodPressureEntryFragment.systolicInput.setText("");
        BloodPressureEntryFragment.diastolicInput.setText("80");
        form.entryFragment.saveButton.performClick();
        advance(500);
        assertTrue(!form.isFinishing() && serverEntries().isEmpty());
        assertTrue(form.entryFragment.canSubmit);
    }
}
