package com.privonex.health.hppatient.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity.HealthMonitorActivity;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity.HealthMonitorTrackerEntry;
import com.privonex.health.hppatient.modules.mydevices.ui.MyDevicesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.health.monitor.measure.OmronConnectionFragment;

/** T7: the Health Monitor, opened from My Devices' Health Monitor row. */
@RunWith(RobolectricTestRunner.class)
public class T7HealthMonitorTest extends DevicesTest {

    @Before
    public void locationOnAndAllowed() {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    static HealthMonitorTrackerEntry openHealthMonitor() {
        MyDevicesActivity devices = openMyDevices(signIn(LAURA));
        devices.lhpConnectButton.performClick();
        Intent intent = shadowOf(devices).getNextStartedActivityForResult().intent;
        assertEquals("73", intent.getStringExtra("TRACKER_ID"));
        HealthMonitorTrackerEntry entry = start(intent);
        drawFrames(entry, 300);
        return entry;
    }

    @Test
    public void withBluetoothOffItAsksToTurnItOnAndThenClosesForAFreshStart() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        HealthMonitorTrackerEntry entry = openHealthMonitor();
        OmronConnectionFragment device = entry.deviceFragment;
        assertEquals(1, entry.currentStatus);
        assertEquals(View.VISIBLE, device.bleIssueLayout.getVisibility());
        assertEquals(entry.getString(R.string.healthmonitor), entry.headerBar.titleView.getText().toString());
        assertEquals(entry.getString(R.string.hm_hem_9200_ble_device_err_info_bluetooth_off), device.bleIssueInfoView.getText().toString());

        device.bleIssueRetryButton.performClick();
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        entry.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        advance(100);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void withBluetoothOnItConnectsOnTheMonitorScreen() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        HealthMonitorTrackerEntry entry = openHealthMonitor();
        assertEquals(4, entry.currentStatus);
        assertEquals(View.GONE, entry.deviceFragment.connectingLayout.getVisibility());
        Intent monitor = shadowOf(entry).getNextStartedActivity();
        assertEquals(HealthMonitorActivity.class.getName(), monitor.getComponent().getClassName());
    }
}
