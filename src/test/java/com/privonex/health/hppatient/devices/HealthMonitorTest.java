package com.privonex.health.hppatient.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddPulseTrackerEntry;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity.HealthMonitorActivity;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity.HealthSelectTracker;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity.HealthMonitorTrackerEntry;
import com.privonex.health.hppatient.modules.mydevices.ui.MyDevicesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.health.HealthDeviceManager;
import app.health.monitor.measure.MonitorInfoFragment;
import app.health.monitor.measure.OmronConnectionFragment;
import app.health.monitor.measure.PulseFragment;
import app.health.monitor.measure.TemperatureFragment;
import app.prefs.PreferenceStore;

import com.zendatro.whealthService.OnBLEService;

import java.util.List;
import java.util.Map;

/** The Health Monitor, opened from My Devices' Health Monitor row. */
@RunWith(RobolectricTestRunner.class)
public class HealthMonitorTest extends DevicesTest {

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

    /** The monitor's vendor service, bound by the Health Monitor screen (the app keeps one session). */
    public static OnBLEService monitorService() {
        HealthDeviceManager.instance = null;
        OnBLEService service = Robolectric.setupService(OnBLEService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), OnBLEService.class), service.onBind(null));
        return service;
    }

    /** From the connection screen to the Health Monitor screen, bound and scanning. */
    public static MonitorInfoFragment openMonitorScreen(HealthMonitorTrackerEntry entry) {
        assertEquals(4, entry.currentStatus);
        Intent monitor = shadowOf(entry).getNextStartedActivity();
        assertEquals(HealthMonitorActivity.class.getName(), monitor.getComponent().getClassName());
        HealthMonitorActivity screen = start(monitor);
        drawFrames(screen, 300);
        MonitorInfoFragment info = (MonitorInfoFragment) screen.getSupportFragmentManager().findFragmentById(R.id.monitorContainer);
        assertEquals(screen.getString(R.string.hm_hem_9200_ble_device_connection_title_connecting_device), info.titleText.content);
        assertTrue(HealthDeviceManager.getInstance().isScanning());
        return info;
    }

    @Test
    public void aPulseReadFromTheMonitorIsSavedAsAPulseEntry() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        OnBLEService service = monitorService();
        HealthMonitorTrackerEntry entry = openHealthMonitor();
        MonitorInfoFragment info = openMonitorScreen(entry);

        // the monitor answers the scan and connects: Start shows
        OnBLEService.Monitor monitor = service.deviceFound();
        advance(100);
        assertEquals(entry.getString(R.string.hm_hem_9200_ble_device_connection_title_connected_device), info.titleText.content);
        assertEquals(View.VISIBLE, HealthMonitorActivity.startButton.getVisibility());

        // Start opens the tracker picker; the patient picks Pulse
        HealthMonitorActivity.startButton.performClick();
        Intent pick = shadowOf(HealthMonitorActivity.instance).getNextStartedActivity();
        assertEquals("0", pick.getStringExtra("status"));
        HealthSelectTracker picker = start(pick);
        drawFrames(picker, 300);
        ListView rows = layOut(picker.trackerList.getListViewCustom());
        int pulseRow = -1;
        for (int i = 0; i < picker.healthProfileItems.size(); i++) {
            if (picker.healthProfileItems.get(i).getItemId() == 8) {
                pulseRow = i;
            }
        }
        rows.performItemClick(rows.getChildAt(pulseRow), pulseRow, 0);
        advance(100);
        PulseFragment pulse = (PulseFragment) picker.getSupportFragmentManager().findFragmentById(R.id.your_placeholder);

        // measuring: the monitor reads 97 % and 72 beats a minute
        pulse.actionButton.performClick();
        assertEquals(picker.getString(R.string.hm_measuring), pulse.actionButton.getText().toString());
        assertTrue(monitor.oxTask.running);
        monitor.oxTask.spO2Reading(97, 72);
        advance(100);
        assertEquals(View.VISIBLE, pulse.skipButton.getVisibility());

        // continue: the pulse entry opens with the reading, and saving stores it
        pulse.skipButton.performClick();
        Intent entryIntent = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(AddPulseTrackerEntry.class.getName(), entryIntent.getComponent().getClassName());
        assertEquals("8", entryIntent.getStringExtra("TRACKER_ID"));
        assertEquals("72##", PreferenceStore.getStringByKey(picker, "TRACKER_VALUE"));
        AddPulseTrackerEntry pulseEntry = start(entryIntent);
        drawFrames(pulseEntry, 300);
        assertEquals("72", pulseEntry.valueFields.get(0).getText().toString());
        pulseEntry.saveButton.performClick();
        waitUntil("the pulse entry to be saved", new Condition() {
            public boolean holds() {
                return !serverEntries().isEmpty();
            }
        });
        List<Map<String, Object>> saved = serverEntries();
        assertEquals("8", String.valueOf(saved.get(0).get("trackableId")));
        assertTrue(values(saved.get(0)).contains("72"));
    }

    /** Taps the picker's row of this tracker and returns its measurement fragment. */
    static Object measure(HealthSelectTracker picker, int trackerId) {
        ListView rows = layOut(picker.trackerList.getListViewCustom());
        int row = -1;
        for (int i = 0; i < picker.healthProfileItems.size(); i++) {
            if (picker.healthProfileItems.get(i).getItemId() == trackerId) {
                row = i;
            }
        }
        rows.performItemClick(rows.getChildAt(row), row, 0);
        advance(100);
        return picker.getSupportFragmentManager().findFragmentById(R.id.your_placeholder);
    }

    @Test
    public void aTemperatureReadGoesToTheTemperatureEntry() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        OnBLEService service = monitorService();
        openMonitorScreen(openHealthMonitor());
        OnBLEService.Monitor monitor = service.deviceFound();
        advance(100);
        HealthMonitorActivity.startButton.performClick();
        HealthSelectTracker picker = start(shadowOf(HealthMonitorActivity.instance).getNextStartedActivity());
        drawFrames(picker, 300);
        TemperatureFragment temperature = (TemperatureFragment) measure(picker, 43);
        assertEquals(picker.getString(R.string.temp), picker.toolbar.titleView.getText().toString());

        temperature.actionButton.performClick();
        assertTrue(monitor.btTask.running);
        monitor.btTask.temperatureReading(36.8);
        advance(100);
        temperature.skipButton.performClick();
        Intent entryIntent = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals("43", entryIntent.getStringExtra("TRACKER_ID"));
        assertEquals("Temperature", entryIntent.getStringExtra("TYPE"));
        assertTrue(PreferenceStore.getStringByKey(picker, "TRACKER_VALUE").endsWith("##36.8"));
    }

    @Test
    public void whenNoMonitorAnswersTheScanItSaysNoneWasFound() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        monitorService();
        MonitorInfoFragment info = openMonitorScreen(openHealthMonitor());
        advance(OnBLEService.SCAN_PERIOD + 100);
        assertEquals(info.getString(R.string.hm_hem_9200_ble_device_connection_title_scan_timeout), info.titleText.content);
        assertEquals(View.VISIBLE, HealthMonitorActivity.resultView.getVisibility());
        assertEquals(View.GONE, HealthMonitorActivity.startButton.getVisibility());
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
    public void backFromTheMonitorScreenStoppingTheScanSaysSo() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        HealthMonitorTrackerEntry entry = openHealthMonitor();
        assertEquals(4, entry.currentStatus);
        // back on this screen, the patient stops the scan with the title bar's icon
        entry.headerBar.primaryActionIcon.performClick();
        advance(100);
        assertEquals(7, entry.currentStatus);
        assertEquals(View.VISIBLE, entry.deviceFragment.connectingLayout.getVisibility());
        assertEquals(View.VISIBLE, entry.deviceFragment.connectionTitleView.getVisibility());
        assertEquals(entry.getString(R.string.hm_hem_9200_ble_device_connection_title_scan_stopped),
                entry.deviceFragment.connectionTitleView.getText().toString());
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
