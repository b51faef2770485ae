package com.privonex.health.hppatient.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.IndividualTrackerLogWithGraph;
import com.privonex.health.hppatient.modules.mydevices.ui.MyDevicesActivity;
import com.privonex.health.hppatient.modules.polarble.service.BluetoothLeService;
import com.privonex.health.hppatient.modules.polarble.ui.PolarDeviceListActivity;
import com.privonex.health.hppatient.modules.polarble.ui.PolarSensorTrackerActivity;
import com.privonex.health.hppatient.trackers.TrackersTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.prefs.PreferenceStore;
import standin.StandInServer;
import org.json.JSONArray;
import org.json.JSONObject;
import java.util.Map;
import java.util.UUID;

/**
 * A heart rate strap from My Devices' Polar row: the scan lists it, its screen connects over
 * GATT, shows the live pulse while recording and uploads the readings in bulk. The strap's side of
 * GATT is played by the test (the host's GATT, with the test's own measurements).
 */
@RunWith(RobolectricTestRunner.class)
public class HeartRateStrapTest extends DevicesTest {

    static final String STRAP = "A0:9E:1A:00:00:01";

    /** A Heart Rate Measurement: flags (UINT8 rate) then the beats per minute. */
    static BluetoothGattCharacteristic measurement(int bpm) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(BluetoothLeService.HEART_RATE_MEASUREMENT,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        c.setValue(new byte[]{0, (byte) bpm});
        return c;
    }

    /** From My Devices to a strap screen that has recorded 72, 80 and 76 bpm. */
    static PolarSensorTrackerActivity recordThreeReadings() {
        return recordThreeReadings(signIn(LAURA));
    }

    static PolarSensorTrackerActivity recordThreeReadings(MelsaVelHome home) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        MyDevicesActivity devices = openMyDevices(home);
        devices.polarConnectButton.performClick();
        PolarDeviceListActivity list = open(devices, PolarDeviceListActivity.class);
        BluetoothDevice strap = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(STRAP);
        for (ScanCallback callback : shadowOf(list.bleScanner).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(strap, null, -60, 0));
        }
        ListView rows = layOut(list.deviceList);
        assertEquals(1, rows.getCount());
        rows.getChildAt(0).performClick();
        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(STRAP, open.getStringExtra("DEVICE_ADDRESS"));

        BluetoothLeService service = Robolectric.setupService(BluetoothLeService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BluetoothLeService.class), service.binder);
        PolarSensorTrackerActivity screen = start(open);
        advance(100);
        BluetoothGatt gatt = service.bluetoothGatt;
        assertEquals(STRAP, gatt.getDevice().getAddress());

        // the strap connects and offers the heart rate service
        service.gattCallback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        BluetoothGattService heartRate = new BluetoothGattService(UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        heartRate.addCharacteristic(measurement(0));
        shadowOf(gatt).addDiscoverableService(heartRate);
        gatt.discoverServices();
        advance(100);
        assertEquals(View.VISIBLE, screen.connectedLayout.getVisibility());
        assertEquals(BluetoothLeService.HEART_RATE_MEASUREMENT, screen.heartRateCharacteristic.getUuid());

        screen.startButton.performClick();
        for (int bpm : new int[]{72, 80, 76}) {
            service.gattCallback.onCharacteristicChanged(gatt, measurement(bpm));
            advance(10);
        }
        assertEquals("76 bpm", screen.bpValueText.getText().toString());
        assertEquals("80", screen.highText.getText().toString());
        assertEquals("76", screen.avgText.getText().toString());
        assertEquals("72", screen.lowText.getText().toString());
        return screen;
    }

    static void stopAndWaitForTheAnswer(final PolarSensorTrackerActivity screen) {
        screen.stopButton.performClick();
        waitUntil("the upload", new Condition() {
            public boolean holds() {
                return screen.isFinishing() || !PreferenceStore.getSensorPulseDataRequestPayload(screen).isEmpty();
            }
        });
    }

    @Test
    public void theStrapIsFoundAndItsPulseRecordedAndUploadedAndListedInThePulseLog() {
        MelsaVelHome home = signIn(LAURA);
        PolarSensorTrackerActivity screen = recordThreeReadings(home);
        stopAndWaitForTheAnswer(screen);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(1, serverEntries().size());
        Map<String, Object> stored = serverEntries().get(0);
        assertEquals("8", stored.get("trackableId"));
        assertEquals("3", stored.get("takenFrom"));
        assertEquals(Arrays.asList("76"), values(stored));

        final IndividualTrackerLogWithGraph log = TrackersTest.openLog(TrackersTest.openHub(home), "Pulse");
        waitUntil("the pulse log with the strap's reading", new Condition() {
            public boolean holds() {
                return !log.trackerLogs.isEmpty();
            }
        });
        assertEquals(Arrays.asList("76"), TrackersTest.texts(log.logListView.getListViewCustom(), R.id.textViewLogValue));
    }

    @Test
    public void offlineTheReadingsAreKeptForLater() throws Exception {
        PolarSensorTrackerActivity screen = recordThreeReadings();
        StandInServer.stop();
        try {
            stopAndWaitForTheAnswer(screen);
        } finally {
            StandInServer.start();
        }
        assertTrue(!screen.isFinishing());
        JSONArray payload = new JSONArray(PreferenceStore.getSensorPulseDataRequestPayload(screen));
        assertEquals("bulkTrackerEntryData", payload.getJSONObject(1).getString("name"));
        JSONObject reading = new JSONArray(payload.getJSONObject(1).getString("value")).getJSONObject(0);
        assertEquals("8", reading.getString("trackerType"));
        assertEquals("76", reading.getJSONObject("config").getJSONArray("fields").getJSONObject(0).getString("value"));
    }
}
