package com.privonex.health.hppatient.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.View;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.IndividualTrackerLogWithGraph;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.bloodPressureTracker.activity.AddBloodPressureTrackerEntry;
import com.privonex.health.hppatient.trackers.TrackersTest;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.prefs.PreferenceStore;
import app.tracker.bloodpressure.entry.BloodPressureEntryFragment;
import ble.peripheral.Characteristics;
import ble.peripheral.GattError;
import ble.peripheral.GattSession;

/**
 * The blood pressure form reads an Omron cuff. The device choice's Omron option checks
 * Bluetooth and location, the scan finds the cuff (a scan result the test hands in), a session with
 * the cuff opens, and the cuff stand-in sends the records the test gives it: the last one fills the
 * form, the older ones are queued and bulk-uploaded.
 */
@RunWith(RobolectricTestRunner.class)
public class OmronCuffTest extends DevicesTest {
    static final String CUFF = "00:5F:BF:12:34:56";

    @Before
    public void bluetoothAndLocationOn() {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** Laura's blood pressure form, its device choice on the Omron cuff, scanning. */
    static AddBloodPressureTrackerEntry scanFromTheForm(MelsaVelHome home) {
        return scan(BloodPressureEntryTest.openForm(home, null));
    }

    static AddBloodPressureTrackerEntry scan(AddBloodPressureTrackerEntry form) {
        DeviceChoiceTest.choose(form, 0);
        advance(100);
        assertEquals(4, form.currentStatus);
        assertTrue(form.deviceManager.isScanning());
        return form;
    }

    static void cuffAnswersTheScan(AddBloodPressureTrackerEntry form) {
        BluetoothDevice cuff = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(CUFF);
        for (ScanCallback callback : shadowOf(form.deviceManager.scanner).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(cuff, null, -50, 0));
        }
        advance(100);
    }

    /** A Blood Pressure Measurement record in mmHg with its time stamp (flags 0x02). */
    static byte[] record(int systolic, int diastolic, int year, int month, int day, int hour, int minute) {
        return new byte[]{0x02, (byte) systolic, 0, (byte) diastolic, 0, 90, 0,
                (byte) (year & 0xff), (byte) (year >> 8), (byte) month, (byte) day, (byte) hour, (byte) minute, 0};
    }

    static void cuffSends(byte[]... records) {
        assertTrue(GattSession.sends(CUFF, Characteristics.BloodPressureMeasurementCharacteristic.uuid, records));
        advance(100);
    }

    static String text(View view) {
        return ((android.widget.TextView) view).getText().toString();
    }

    static JSONArray queue() throws Exception {
        return new JSONArray(PreferenceStore.getOfflineTrackerEntries(RuntimeEnvironment.getApplication()));
    }

    static List<List<String>> serverValues() {
        List<List<String>> all = new ArrayList<>();
        for (Map<String, Object> entry : serverEntries()) {
            all.add(values(entry));
        }
        return all;
    }

    static void waitForAnEmptyQueue() {
        waitUntil("the queue emptied", new Condition() {
            public boolean holds() {
                try {
                    return queue().length() == 0;
                } catch (Exception e) {
                    return false;
                }
            }
        });
    }

    static void waitForServerEntries(final int count) {
        waitUntil(count + " readings on the server", new Condition() {
            public boolean holds() {
                return serverEntries().size() == count;
            }
        });
    }

    @Test
    public void theCuffsLastReadingFillsTheFormAndIsSavedTheOlderOnesAreUploadedAndAllShowInTheLog() throws Exception {
        final IndividualTrackerLogWithGraph log = TrackersTest.openLog(TrackersTest.openHub(), "Blood Pressure");
        log.addEntryButton.performClick();
        Intent add = waitForStart(log, AddBloodPressureTrackerEntry.class);
        AddBloodPressureTrackerEntry form = scan(start(add));
        cuffAnswersTheScan(form);
        BloodPressureEntryFragment entry = form.entryFragment;
        assertEquals(CUFF, entry.discoveredDevice.getAddress());
        assertFalse(form.deviceManager.isScanning());

        cuffSends(record(118, 76, 2026, 12, 14, 8, 30), record(131, 85, 2026, 12, 15, 21, 5), record(126, 82, 2026, 12, 16, 7, 45));
        assertEquals("126mmHg", text(entry.systolicReadingText));
        assertEquals("82mmHg", text(entry.diastolicReadingText));
        assertEquals(View.VISIBLE, entry.deviceReadingLayout.getVisibility());
        assertEquals(View.GONE, entry.manualSubmitLayout.getVisibility());
        Calendar taken = Calendar.getInstance();
        taken.set(2026, Calendar.DECEMBER, 16, 7, 45);
        assertEquals(new SimpleDateFormat("dd/MMM/yyyy hh:mm a", Locale.getDefault()).format(taken.getTime()), text(entry.readingDateText));
        assertFalse(entry.readingDialog.isShowing());

        waitForServerEntries(2);
        assertEquals(Arrays.asList(Arrays.asList("118", "76"), Arrays.asList("131", "85")), serverValues());
        assertEquals("5", serverEntries().get(0).get("takenFrom"));
        waitForAnEmptyQueue();

        // the title bar's save icon saves the reading shown
        form.headerBar.secondaryActionIcon.performClick();
        BloodPressureEntryTest.waitForFinish(form);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals(3, serverEntries().size());
        assertTrue(serverValues().contains(Arrays.asList("126", "82")));

        // back in the blood pressure log, the cuff's three readings are listed with the others
        shadowOf(log).receiveResult(add, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        waitUntil("the log with the cuff's readings", new Condition() {
            public boolean holds() {
                return log.trackerLogs.size() == 5;
            }
        });
        List<String> shown = TrackersTest.texts(log.logListView.getListViewCustom(), R.id.textViewLogValue);
        assertEquals(Arrays.asList("126/82", "131/85", "118/76", "128/82"), shown);
    }

    @Test
    public void withNoCuffNothingIsReadAndALostLinkIsTold() {
        AddBloodPressureTrackerEntry form = scanFromTheForm(signIn(LAURA));
        // nobody answers the scan: no session waits for a cuff
        advance(1000);
        assertFalse(GattSession.sends(CUFF, Characteristics.BloodPressureMeasurementCharacteristic.uuid, record(120, 80, 2026, 12, 16, 7, 45)));
        assertTrue(form.deviceManager.isScanning());
        assertEquals(View.GONE, form.entryFragment.deviceReadingLayout.getVisibility());

        cuffAnswersTheScan(form);
        assertTrue(GattSession.fails(CUFF, GattError.LinkLoss));
        advance(100);
        assertEquals(form.getString(R.string.bp_entry_dialog_225), message(form.entryFragment.readingDialog));
        assertTrue(serverEntries().isEmpty());
    }

    @Test
    public void aReadingInKilopascalsWithoutTimeIsShownInMmHgAndOlderReadingsWithoutTimeAreNotQueued() throws Exception {
        AddBloodPressureTrackerEntry form = scanFromTheForm(signIn(LAURA));
        cuffAnswersTheScan(form);
        // 16.0 and 10.6 kPa as SFLOAT (exponent -1), no time stamp; a record too short to read
        byte[] kPa = {0x01, (byte) 0xA0, (byte) 0xF0, 0x6A, (byte) 0xF0, 0, 0};
        byte[] noTime = {0x00, 110, 0, 70, 0, 85, 0};
        cuffSends(noTime, record(124, 80, 2026, 12, 15, 9, 0), new byte[]{0x00, 120}, kPa);

        BloodPressureEntryFragment entry = form.entryFragment;
        assertEquals("120mmHg", text(entry.systolicReadingText));
        assertEquals("80mmHg", text(entry.diastolicReadingText));
        assertEquals(View.VISIBLE, entry.noDateView.getVisibility());
        assertEquals(View.GONE, entry.dateView.getVisibility());
        waitForServerEntries(1);
        assertEquals(Arrays.asList(Arrays.asList("124", "80")), serverValues());
    }

    @Test
    public void offlineTheOlderReadingsWaitInTheQueueAndGoUpWithTheNextOnes() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        MelsaVelHome home = signIn(LAURA);
        AddBloodPressureTrackerEntry form = scanFromTheForm(home);
        cuffAnswersTheScan(form);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        cuffSends(record(118, 76, 2026, 12, 14, 8, 30), record(131, 85, 2026, 12, 15, 21, 5), record(126, 82, 2026, 12, 16, 7, 45));
        advance(500);
        assertEquals(2, queue().length());
        assertTrue(serverEntries().isEmpty());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        form.finish();
        cuffAnswersTheScan(scanFromTheForm(home));
        cuffSends(record(122, 79, 2026, 12, 16, 8, 0), record(125, 81, 2026, 12, 16, 9, 0));
        waitForServerEntries(3);
        assertEquals(Arrays.asList(Arrays.asList("118", "76"), Arrays.asList("131", "85"), Arrays.asList("122", "79")), serverValues());
        waitForAnEmptyQueue();
    }
}
