package com.privonex.health.hppatient.trackers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.fitness.Fitness;
import com.privonex.health.hppatient.devices.DevicesTest;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddSensorTrackerActivity;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.BleSensorsListingActivity;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.IndividualTrackerLogWithGraph;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Map;

import app.prefs.PreferenceStore;
import standin.StandInServer;

/**
 * The pulse log's "read from sensors" opens the Google Fit sensor list; a sensor found by the
 * scan is claimed, its readings shown while recording and saved as pulse entries. The Fit service,
 * the sensors in range and their readings are the test's own calls to the Fitness stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleFitSensorTest extends TrackersTest {

    static final String SENSOR = "C4:7C:8D:6A:00:01";

    @Before
    public void fitServiceAndPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BODY_SENSORS);
        Fitness.giveService();
    }

    @After
    public void noFitService() {
        Fitness.forget();
    }

    /** From the hub's pulse log, its "read from sensors" button, to the sensor list (connected). */
    static BleSensorsListingActivity openSensorList() {
        return openSensorList(TrackerLogWithGraphTest.emptyPulseLogWithGoogleFit());
    }

    static BleSensorsListingActivity openSensorList(IndividualTrackerLogWithGraph log) {
        log.readSensorsButton.performClick();
        final BleSensorsListingActivity list = open(log, BleSensorsListingActivity.class);
        waitUntil("the Fit client to connect", new Condition() {
            public boolean holds() {
                return list.fitnessClient.client.isConnected();
            }
        });
        return list;
    }

    /** The sensor list shows the sensor; its row opens the sensor screen, which claims it. */
    static AddSensorTrackerActivity claimTheSensor() {
        Fitness.putSensorInRange(SENSOR, "Pulse sensor");
        return claimTheSensor(openSensorList());
    }

    static AddSensorTrackerActivity claimTheSensor(BleSensorsListingActivity list) {
        final ListView rows = list.listView.getListViewCustom();
        waitUntil("the sensor in the list", new Condition() {
            public boolean holds() {
                return layOut(rows).getCount() == 1;
            }
        });
        assertEquals(Arrays.asList("Pulse sensor"), texts(rows, com.midoctor24h.midoctor24h.R.id.txtSensorName));
        rows.getChildAt(0).performClick();
        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals("8", open.getStringExtra("TRACKER_ID"));
        final AddSensorTrackerActivity screen = start(open);
        waitUntil("the claimed sensor", new Condition() {
            public boolean holds() {
                return screen.startLayout.getVisibility() == View.VISIBLE && screen.actionLayout.getVisibility() == View.VISIBLE;
            }
        });
        return screen;
    }

    static void startRecording(final AddSensorTrackerActivity screen, float... readings) {
        screen.startLayout.performClick();
        waitUntil("the recording", new Condition() {
            public boolean holds() {
                return screen.currentState == 1007;
            }
        });
        for (float bpm : readings) {
            Fitness.giveReading(bpm);
            advance(10);
        }
    }

    @Test
    public void aFoundSensorIsClaimedAndItsPulseShownAndSavedAndListedInThePulseLog() {
        final IndividualTrackerLogWithGraph log = TrackerLogWithGraphTest.emptyPulseLogWithGoogleFit();
        Fitness.putSensorInRange(SENSOR, "Pulse sensor");
        BleSensorsListingActivity list = openSensorList(log);
        final AddSensorTrackerActivity screen = claimTheSensor(list);
        startRecording(screen, 72f, 80f, 76f);
        assertEquals("76 bpm", screen.bpmText.getText().toString());
        assertEquals("80", screen.highText.getText().toString());
        assertEquals("76", screen.avgText.getText().toString());
        assertEquals("72", screen.lowText.getText().toString());

        screen.stopLayout.performClick();
        waitUntil("the upload", new Condition() {
            public boolean holds() {
                return screen.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(1, DevicesTest.serverEntries().size());
        Map<String, Object> stored = DevicesTest.serverEntries().get(0);
        assertEquals("8", stored.get("trackableId"));
        assertEquals("3", stored.get("takenFrom"));
        assertEquals(Arrays.asList("76"), DevicesTest.values(stored));

        // the sensor list closes with the sensor screen's answer, and the pulse log lists the reading
        shadowOf(list).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), null);
        assertTrue(list.isFinishing());
        shadowOf(log).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), null);
        waitUntil("the pulse log with the reading", new Condition() {
            public boolean holds() {
                return !log.trackerLogs.isEmpty();
            }
        });
        assertEquals(Arrays.asList("76"), texts(log.logListView.getListViewCustom(), com.midoctor24h.midoctor24h.R.id.textViewLogValue));
    }

    @Test
    public void noSensorFoundShowsTheEmptyListUntilAScanFindsOne() {
        final BleSensorsListingActivity list = openSensorList();
        assertEquals(2222, list.scanState);
        advance(10000);
        assertEquals(3333, list.scanState);
        assertEquals(View.VISIBLE, list.listView.infoLayout.getVisibility());
        assertEquals("No sensors found", list.listView.infoLayout.headerText.getText().toString());

        Fitness.putSensorInRange(SENSOR, "Pulse sensor");
        list.header.primaryActionIcon.performClick();
        advance(100);
        assertEquals(2222, list.scanState);
        assertEquals(1, list.devices.size());
        assertEquals(View.GONE, list.listView.infoLayout.getVisibility());
    }

    @Test
    public void onlyPositiveReadingsAreKeptAndStoredOnThePhoneWhenTheServerIsAway() throws Exception {
        final AddSensorTrackerActivity screen = claimTheSensor();
        startRecording(screen, 0f, 70f);
        StandInServer.stop();
        try {
            screen.stopLayout.performClick();
            waitUntil("the failed upload", new Condition() {
                public boolean holds() {
                    return !PreferenceStore.getSensorPulseDataRequestPayload(screen).isEmpty();
                }
            });
        } finally {
            StandInServer.start();
        }
        assertFalse(screen.isFinishing());
        assertFalse(screen.dataSent);
        JSONArray payload = new JSONArray(PreferenceStore.getSensorPulseDataRequestPayload(screen));
        assertEquals("bulkTrackerEntryData", payload.getJSONObject(1).getString("name"));
        JSONArray readings = new JSONArray(payload.getJSONObject(1).getString("value"));
        assertEquals(1, readings.length());
        JSONObject reading = readings.getJSONObject(0);
        assertEquals("8", reading.getString("trackerType"));
        assertEquals("70", reading.getJSONObject("config").getJSONArray("fields").getJSONObject(0).getString("value"));
        assertTrue(DevicesTest.serverEntries().isEmpty());
    }
}
