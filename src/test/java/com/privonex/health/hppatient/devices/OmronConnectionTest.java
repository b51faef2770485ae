package com.privonex.health.hppatient.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.bloodPressureTracker.activity.AddBloodPressureTrackerEntry;
import com.privonex.health.hppatient.modules.mydevices.ui.MyDevicesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.tracker.bloodpressure.entry.OmronConnectionFragment;

/** Reading from an Omron cuff, opened from My Devices' Omron connect row. */
@RunWith(RobolectricTestRunner.class)
public class OmronConnectionTest extends DevicesTest {

    @Before
    public void locationOn() {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    static AddBloodPressureTrackerEntry openOmron() {
        MyDevicesActivity devices = openMyDevices(signIn(LAURA));
        devices.omronBPConnectButton.performClick();
        Intent intent = shadowOf(devices).getNextStartedActivityForResult().intent;
        assertEquals(1, intent.getIntExtra("NAVIGATION_FROM", 0));
        AddBloodPressureTrackerEntry entry = start(intent);
        drawFrames(entry, 300);
        return entry;
    }

    static String text(View parent, int id) {
        return ((android.widget.TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void withBluetoothOffItAsksToTurnItOnThenFindsTheCuff() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        AddBloodPressureTrackerEntry entry = openOmron();
        OmronConnectionFragment device = entry.deviceFragment;
        assertEquals(1, entry.currentStatus);
        assertEquals(View.VISIBLE, device.bleIssueLayout.getVisibility());
        assertEquals(entry.getString(R.string.omron_hem_9200_ble_device_err_title_bluetooth_off), device.bleIssueTitleLabel.getText().toString());

        // the user turns Bluetooth on; the system tells the screen
        device.bleIssueButton.performClick();
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        entry.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        advance(100);
        assertEquals(4, entry.currentStatus);
        assertEquals(entry.getString(R.string.omron_hem_9200_ble_device_connection_title_connecting_device), device.connectionTitleLabel.getText().toString());
        assertTrue(entry.deviceManager.isScanning());

        // the cuff answers the scan
        BluetoothDevice cuff = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:5F:BF:12:34:56");
        for (ScanCallback callback : shadowOf(entry.deviceManager.scanner).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(cuff, null, -50, 0));
        }
        advance(100);
        assertEquals(5, entry.currentStatus);
        assertEquals(entry.getString(R.string.omron_hem_9200_ble_device_connection_title_connected_device), device.connectionTitleLabel.getText().toString());
        assertTrue((Boolean) device.syncDataButton.getTag(R.id.isViewActive));

        device.syncDataButton.performClick();
        advance(100);
        assertEquals(6, entry.currentStatus);
        assertEquals("00:5F:BF:12:34:56", entry.entryFragment.discoveredDevice.getAddress());
    }

    @Test
    public void locationOffOrNotAllowedShowsWhatToDo() {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        AddBloodPressureTrackerEntry entry = openOmron();
        assertEquals(2, entry.currentStatus);
        assertEquals(entry.getString(R.string.omron_hem_9200_ble_device_err_title_location_off),
                entry.deviceFragment.locationIssueTitleLabel.getText().toString());

        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        AddBloodPressureTrackerEntry again = start(new Intent(entry.getIntent()));
        drawFrames(again, 300);
        assertEquals(3, again.currentStatus);
        assertEquals(entry.getString(R.string.omron_hem_9200_ble_device_err_title_location_permission_denied),
                again.deviceFragment.locationIssueTitleLabel.getText().toString());
    }
}
