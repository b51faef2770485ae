package com.privonex.health.hppatient.trackers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_main.BrivaVioActivity;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_tracker_detail_views.TrackerDetailViewWithHistory;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.IndividualTrackerLogWithGraph;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.addTrackerChoiceWithSingleField.AddTrackerChoiceWithSingleFieldActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.brivavio.entry.TrackerEntryPresenter;
import app.brivavio.fragment.ActiveTrackersFragment;

/** A single value with a result choice and a unit choice (blood ketone), entered by hand, and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class SingleFieldEntryTest extends TrackersTest {

    /** From the hub's all trackers tab: the blood ketone log, then its add button. */
    static AddTrackerChoiceWithSingleFieldActivity openKetoneEntry() {
        BrivaVioActivity hub = openHub();
        IndividualTrackerLogWithGraph log = openLog(hub, "Blood Ketone");
        log.addEntryButton.performClick();
        AddTrackerChoiceWithSingleFieldActivity entry = open(log, AddTrackerChoiceWithSingleFieldActivity.class);
        drawFrames(entry, 200);
        return entry;
    }

    /** The blood ketone entries the tests add (Laura's earlier one, 9004, left out). */
    static List<Map<String, Object>> ketoneEntries() {
        List<Map<String, Object>> out = new java.util.ArrayList<>();
        for (Map<String, Object> e : trackerRecords("entries")) {
            if ("51".equals(String.valueOf(e.get("trackableId"))) && !"9004".equals(e.get("id"))) {
                out.add(e);
            }
        }
        return out;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPositiveResultWithItsLevelIsSavedAndReturned() {
        final AddTrackerChoiceWithSingleFieldActivity entry = openKetoneEntry();
        assertEquals("Negative", entry.firstRadio.getTextView().getText().toString());
        assertEquals("Positive", entry.secondRadio.getTextView().getText().toString());
        assertEquals("mg/dL", entry.unitsDropDown.getText());
        entry.secondRadio.performClick();
        advance(800);
        entry.valueField.setText("12");
        entry.notesField.setText("After lunch");
        entry.saveButton.performClick();
        waitUntil("the entry to be saved", new Condition() {
            public boolean holds() {
                return entry.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(entry).getResultCode());
        Map<String, Object> stored = ketoneEntries().get(0);
        List<Map<String, Object>> fields = (List<Map<String, Object>>) ((Map<String, Object>) stored.get("data")).get("fields");
        assertEquals("Positive", fields.get(0).get("value"));
        assertEquals("12", fields.get(1).get("value"));
        assertEquals("mg/dL", fields.get(1).get("unit"));
        assertEquals("After lunch", ((Map<String, Object>) stored.get("data")).get("note"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anEntryIsEditedFromItsDetail() {
        BrivaVioActivity hub = openHub();
        ActiveTrackersFragment active = (ActiveTrackersFragment) hub.trackerFragment.viewPager.getAdapter()
                .instantiateItem(hub.trackerFragment.viewPager, 0);
        tapName(active.listView.getListViewCustom(), "Blood Ketone");
        final IndividualTrackerLogWithGraph log = open(hub, IndividualTrackerLogWithGraph.class);
        waitUntil("the blood ketone log", new Condition() {
            public boolean holds() {
                return log.trackerLogs.size() == 2;
            }
        });
        layOut(log.logListView.getListViewCustom()).getChildAt(1).performClick();
        final TrackerDetailViewWithHistory detail = open(log, TrackerDetailViewWithHistory.class);
        detail.titleBar.primaryActionIcon.performClick();
        Intent edit = waitForStart(detail, AddTrackerChoiceWithSingleFieldActivity.class);
        final AddTrackerChoiceWithSingleFieldActivity entry = start(edit);
        advance(500);
        assertTrue(entry.secondRadio.getChecked());
        assertEquals("8", entry.valueField.getText().toString());
        entry.valueField.setText("9");
        entry.saveButton.performClick();
        waitUntil("the entry to be updated", new Condition() {
            public boolean holds() {
                return entry.isFinishing();
            }
        });
        shadowOf(detail).receiveResult(edit, Activity.RESULT_OK, shadowOf(entry).getResultIntent());
        assertEquals(Arrays.asList("Positive - 9 mg/dL"), texts(detail.historyList.getListViewCustom(), R.id.textViewLogValue));
        Map<String, Object> stored = null;
        for (Map<String, Object> e : trackerRecords("entries")) {
            if ("9004".equals(e.get("id"))) {
                stored = e;
            }
        }
        List<Map<String, Object>> fields = (List<Map<String, Object>>) ((Map<String, Object>) stored.get("data")).get("fields");
        assertEquals("9", fields.get(1).get("value"));
    }

    @Test
    public void anEmptyFormAndALevelOutOfRangeAreRefused() {
        AddTrackerChoiceWithSingleFieldActivity entry = openKetoneEntry();
        entry.saveButton.performClick();
        assertEquals(entry.getString(R.string.err_empty_form_message, entry.valueField.getHint().toString(), entry.resultLabel.getText()),
                ShadowToast.getTextOfLatestToast());

        entry.secondRadio.performClick();
        advance(800);
        entry.valueField.setText("0,2"); // Laura uses the app in Spanish
        entry.saveButton.performClick();
        advance(500);
        assertEquals(entry.getString(R.string.error_value_less), entry.valueField.getValidateMessage());
        assertFalse(entry.isFinishing());
        assertTrue(ketoneEntries().isEmpty());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void changingTheUnitSavesTheUnitSettings() {
        final AddTrackerChoiceWithSingleFieldActivity entry = openKetoneEntry();
        entry.unitsDropDown.select(entry.unitsDropDown.items.get(1));
        waitUntil("the unit settings to be saved", new Condition() {
            public boolean holds() {
                return entry.saveButton.isEnabled();
            }
        });
        assertEquals("mmol/L", entry.unitsDropDown.getText());
        assertEquals(2, ((Map<String, Object>) serverUser("101").get("userSettings")).get("bloodKetone"));
        // Her other units are sent as they were: waist in inches, weight in kilograms.
        assertEquals(2, ((Map<String, Object>) serverUser("101").get("userSettings")).get("waist"));
        assertEquals(1, ((Map<String, Object>) serverUser("101").get("userSettings")).get("weight"));
        assertEquals(2, ((TrackerEntryPresenter) entry.presenter).currentUnitId);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aMissedEntryKeepsItsSlotAndNamesTheMissedEntry() {
        Intent intent = new Intent(openHub(), AddTrackerChoiceWithSingleFieldActivity.class);
        intent.putExtra("TYPE", "Blood Ketone");
        intent.putExtra("TRACKER_ID", "51");
        intent.putExtra("ADD_MISSED_ENTRY", true);
        intent.putExtra("ADD_MISSED_ENTRY_DATE_TIME", "14 Dec 2026 08:00 AM");
        intent.putExtra("ADD_MISSED_ENTRY_ID", "77");
        final AddTrackerChoiceWithSingleFieldActivity entry = start(intent);
        assertFalse(entry.dateTopLayout.hasOnClickListeners());
        entry.firstRadio.performClick();
        advance(800);
        entry.saveButton.performClick();
        waitUntil("the missed entry to be saved", new Condition() {
            public boolean holds() {
                return entry.isFinishing();
            }
        });
        Map<String, Object> stored = ketoneEntries().get(0);
        assertEquals("77", stored.get("missedEntryId"));
        assertEquals("14-12-2026 08:00", stored.get("date"));
    }
}
