package com.privonex.health.hppatient.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.AppController;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_main.BrivaVioActivity;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddBloodSugerTrackerEntry;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.IndividualTrackerLogWithGraph;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.dnurseBP.activity.DnurseBGActivity;
import com.privonex.health.hppatient.trackers.TrackersTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import app.consultation.dialogs.ConfirmDialog;
import app.trackers.dnurse.ui.DnurseConnectionFragment;
import app.trackers.dnurse.ui.DnurseReadingsFragment;
import reader.sdk.core.PaperReader;

/**
 * The audio-jack blood sugar meter, from the blood sugar entry's "read from a meter" choice:
 * the meter's states on the connection screen, the reading shown, and Continue saving it as a
 * blood sugar entry.
 */
@RunWith(RobolectricTestRunner.class)
public class DnurseMeterTest extends DevicesTest {

    /** Signs Laura in, opens the blood sugar entry from its log and picks the meter that the code starts. */
    static DnurseBGActivity openMeter(boolean microphone) {
        if (microphone) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        }
        BrivaVioActivity hub = TrackersTest.openHub();
        IndividualTrackerLogWithGraph log = TrackersTest.openLog(hub, "Blood Sugar");
        log.addEntryButton.performClick();
        AddBloodSugerTrackerEntry entry = open(log, AddBloodSugerTrackerEntry.class);
        entry.optionLayoutOne.performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        Intent intent = shadowOf(entry).getNextStartedActivityForResult().intent;
        assertEquals(DnurseBGActivity.class.getName(), intent.getComponent().getClassName());
        DnurseBGActivity meter = start(intent);
        advance(600);
        return meter;
    }

    static PaperReader reader() {
        return AppController.getInstance().getDnurseManager().reader;
    }

    static Fragment shown(DnurseBGActivity meter) {
        advance(600);
        return meter.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void aReadingFromTheMeterIsShownAndSavedAsABloodSugarEntry() {
        DnurseBGActivity meter = openMeter(true);
        assertEquals(meter.getString(R.string.dnurse_device_title), meter.headerBar.titleView.getText().toString());
        DnurseConnectionFragment connection = (DnurseConnectionFragment) shown(meter);
        reader().report(3);
        advance(600);
        assertEquals(meter.getString(R.string.dnurse_recognized), text(connection.titleView));
        assertEquals(Boolean.TRUE, connection.deviceImage.getTag(R.id.isViewActive));
        reader().report(4);
        advance(600);
        reader().report(7);
        advance(600);
        assertEquals(meter.getString(R.string.dnurse_count_down), text(connection.titleView));
        assertEquals(View.VISIBLE, connection.progressBar.getVisibility());
        reader().reportResult(1201L, 5.6f);

        DnurseReadingsFragment readings = (DnurseReadingsFragment) shown(meter);
        // 5.6 mmol/L in Laura's unit, mg/dL, written in the app's language.
        String mgdl = String.format(java.util.Locale.getDefault(), "%.03f", 5.6 / 0.0555);
        assertEquals(mgdl + " mg/dL", text(readings.valueLabel));
        assertTrue(text(readings.timeLabel).startsWith("@ "));
        assertEquals(meter.getString(R.string.dnurse_result_description), text(readings.descriptionLabel));
        assertEquals(View.VISIBLE, readings.continueButton.getVisibility());

        int before = serverEntries().size();
        readings.continueButton.performClick();
        Intent request = shadowOf(meter).getNextStartedActivityForResult().intent;
        assertEquals("Blood Sugar", request.getStringExtra("TYPE"));
        final AddBloodSugerTrackerEntry entry = start(request);
        assertEquals(mgdl, entry.readingEditText.getText().toString());
        entry.saveButton.performClick();
        waitUntil("the reading to be saved", new Condition() {
            public boolean holds() {
                return entry.isFinishing();
            }
        });
        List<Map<String, Object>> entries = serverEntries();
        assertEquals(before + 1, entries.size());
        Map<String, Object> stored = entries.get(entries.size() - 1);
        assertEquals("3", stored.get("trackableId"));
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> fields = (List<Map<String, Object>>) ((Map<String, Object>) stored.get("data")).get("fields");
        assertEquals("100.9", fields.get(0).get("value"));

        shadowOf(meter).receiveResult(request, shadowOf(entry).getResultCode(), shadowOf(entry).getResultIntent());
        assertEquals(IndividualTrackerLogWithGraph.class.getName(),
                shadowOf(meter).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, shadowOf(meter).getResultCode());
        assertTrue(meter.isFinishing());
    }

    @Test
    public void withNoMeterItAsksForOneAndASleepingMeterIsWokenUp() {
        DnurseBGActivity meter = openMeter(true);
        DnurseConnectionFragment connection = (DnurseConnectionFragment) shown(meter);
        reader().report(0);
        advance(600);
        assertEquals(meter.getString(R.string.dnurse_not_insert), text(connection.titleView));
        assertEquals(meter.getString(R.string.dnurse_not_insert_desc), text(connection.infoView));
        assertEquals(Boolean.FALSE, connection.deviceImage.getTag(R.id.isViewActive));
        assertEquals(View.GONE, connection.wakeUpButton.getVisibility());

        reader().report(9);
        advance(600);
        assertEquals(meter.getString(R.string.dnurse_device_sleep), text(connection.titleView));
        assertEquals(View.VISIBLE, connection.wakeUpButton.getVisibility());
        PaperReader asleep = reader();
        connection.wakeUpButton.performClick();
        assertNotSame(asleep, reader());
        assertNull(asleep.callback);
        assertSame(AppController.getInstance().getDnurseManager(), reader().callback);
        reader().report(3);
        advance(600);
        assertEquals(meter.getString(R.string.dnurse_recognized), text(connection.titleView));
        assertEquals(View.GONE, connection.wakeUpButton.getVisibility());
    }

    @Test
    public void withoutTheMicrophoneTheMeterIsNotStartedUntilItIsAllowed() {
        DnurseBGActivity meter = openMeter(false);
        DnurseConnectionFragment connection = (DnurseConnectionFragment) shown(meter);
        assertEquals(View.VISIBLE, connection.micPermissionLayout.getVisibility());
        assertEquals(View.GONE, connection.deviceConnectionLayout.getVisibility());
        assertNull(reader().callback);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        connection.micIssueButton.performClick();
        assertEquals(View.VISIBLE, connection.deviceConnectionLayout.getVisibility());
        assertEquals(View.GONE, connection.micPermissionLayout.getVisibility());
        assertNotNull(reader().callback);
    }

    @Test
    public void aReadingOutOfTheMetersRangeCannotBeSavedAndTheStripIsReadOnlyOnce() {
        DnurseBGActivity meter = openMeter(true);
        shown(meter);
        reader().report(4);
        advance(600);
        reader().reportResult(1202L, 0.3f);
        DnurseReadingsFragment readings = (DnurseReadingsFragment) shown(meter);
        assertEquals(meter.getString(R.string.dnurse_result_description_below_range), text(readings.descriptionLabel));
        assertEquals(View.GONE, readings.continueButton.getVisibility());

        readings.readAgainButton.performClick();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        dialog.positiveButton.performClick();
        DnurseConnectionFragment connection = (DnurseConnectionFragment) shown(meter);
        assertFalse(meter.isFinishing());

        // The same strip's result again, with no new strip inserted: it is an old strip.
        reader().reportResult(1202L, 5.6f);
        assertSame(connection, shown(meter));
        assertEquals(meter.getString(R.string.dnurse_strips_used), text(connection.titleView));
    }
}
