package com.privonex.health.hppatient.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddBloodSugerTrackerEntry;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity.HealthMonitorActivity;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity.HealthSelectTracker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.health.monitor.measure.BloodSugarFragment;
import app.prefs.PreferenceStore;
import app.util.AppUtils;

import com.zendatro.whealthService.OnBLEService;

/** A blood-glucose strip read on the Health Monitor, picked from its tracker picker. */
@RunWith(RobolectricTestRunner.class)
public class BloodGlucoseFromTheHealthMonitorTest extends DevicesTest {

    @Before
    public void locationOnAndAllowed() {
        new HealthMonitorTest().locationOnAndAllowed();
    }

    @Test
    public void aBloodGlucoseReadGoesToTheBloodGlucoseEntry() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        OnBLEService service = HealthMonitorTest.monitorService();
        HealthMonitorTest.openMonitorScreen(HealthMonitorTest.openHealthMonitor());
        OnBLEService.Monitor monitor = service.deviceFound();
        advance(100);
        HealthMonitorActivity.startButton.performClick();
        HealthSelectTracker picker = start(shadowOf(HealthMonitorActivity.instance).getNextStartedActivity());
        drawFrames(picker, 300);
        BloodSugarFragment glucose = (BloodSugarFragment) HealthMonitorTest.measure(picker, 3);
        assertEquals(picker.getString(R.string.Insert_glucose_strip), glucose.statusView.content);

        // measuring: a strip goes in, then the monitor reads 5.5
        glucose.actionButton.performClick();
        assertTrue(monitor.testPaperTask.running);
        monitor.testPaperTask.testPaperEvent(3, null);
        assertEquals(picker.getString(R.string.dnurse_strips_inserted), glucose.stepText.getText().toString());
        monitor.testPaperTask.testPaperEvent(5, 5.5);
        advance(100);
        assertEquals(picker.getString(R.string.dnurse_result_title), glucose.stepText.getText().toString());
        // Laura's unit settings ask for mg/dL: the reading is shown converted
        String converted = AppUtils.convertBloodSugarUnit("5.5");
        assertEquals(converted + " mg/dL", glucose.resultView.content);
        assertEquals(View.VISIBLE, glucose.skipButton.getVisibility());

        glucose.skipButton.performClick();
        Intent entryIntent = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(AddBloodSugerTrackerEntry.class.getName(), entryIntent.getComponent().getClassName());
        assertEquals("3", entryIntent.getStringExtra("TRACKER_ID"));
        assertEquals("Blood Sugar", entryIntent.getStringExtra("TYPE"));
        assertEquals(converted + "##" + converted, PreferenceStore.getStringByKey(picker, "TRACKER_VALUE"));
    }
}
