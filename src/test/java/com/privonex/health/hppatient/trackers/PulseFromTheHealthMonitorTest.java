package com.privonex.health.hppatient.trackers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import androidx.test.platform.app.InstrumentationRegistry;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.devices.HealthMonitorTest;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddPulseTrackerEntry;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity.HealthMonitorActivity;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity.HealthMonitorTrackerEntry;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity.HealthSelectTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.health.monitor.measure.PulseFragment;

import com.zendatro.whealthService.OnBLEService;

/**
 * The Health Monitor from a tracker screen: the pulse entry's Health Monitor button measures the pulse directly
 * (no tracker picker) and the flow closes back onto the pulse entry, which shows the reading.
 */
@RunWith(RobolectricTestRunner.class)
public class PulseFromTheHealthMonitorTest extends TrackersTest {

    @Test
    public void thePulseEntrysMonitorButtonMeasuresThePulseAndReturnsWithIt() {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        OnBLEService service = HealthMonitorTest.monitorService();

        AddPulseTrackerEntry pulseEntry = SeveralValuesEntryTest.openEntry("Pulse", AddPulseTrackerEntry.class);
        pulseEntry.findViewById(R.id.btnHealthMonitor).performClick();
        Intent connect = shadowOf(pulseEntry).getNextStartedActivityForResult().intent;
        HealthMonitorTrackerEntry entry = start(connect);
        drawFrames(entry, 300);
        HealthMonitorTest.openMonitorScreen(entry);
        OnBLEService.Monitor monitor = service.deviceFound();
        advance(100);

        // the pulse is already chosen: Start opens its measurement directly
        HealthMonitorActivity.startButton.performClick();
        Intent pick = shadowOf(HealthMonitorActivity.instance).getNextStartedActivity();
        assertEquals("2", pick.getStringExtra("status"));
        HealthSelectTracker picker = start(pick);
        drawFrames(picker, 300);
        PulseFragment pulse = (PulseFragment) picker.getSupportFragmentManager().findFragmentById(R.id.your_placeholder);
        assertEquals(picker.getString(R.string.heart_rate), picker.toolbar.titleView.getText().toString());

        pulse.actionButton.performClick();
        monitor.oxTask.spO2Reading(96, 64);
        advance(100);
        pulse.skipButton.performClick();
        assertTrue(picker.isFinishing());
        assertTrue(entry.isFinishing());
        assertTrue(HealthMonitorActivity.instance.isFinishing());

        InstrumentationRegistry.getInstrumentation().callActivityOnResume(pulseEntry);
        assertEquals("64", pulseEntry.valueFields.get(0).getText().toString());
    }
}
