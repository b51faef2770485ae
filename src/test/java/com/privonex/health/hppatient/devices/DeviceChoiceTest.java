package com.privonex.health.hppatient.devices;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.bloodPressureTracker.activity.AddBloodPressureTrackerEntry;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity.HealthMonitorTrackerEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The blood pressure form's "read from a device" offers the Omron cuff or the Health Monitor. */
@RunWith(RobolectricTestRunner.class)
public class DeviceChoiceTest extends DevicesTest {

    static void choose(AddBloodPressureTrackerEntry form, int option) {
        form.entryFragment.connectDeviceView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView options = dialog.getListView();
        assertEquals(2, options.getCount());
        layOut(options);
        options.performItemClick(options.getChildAt(option), option, option);
    }

    @Test
    public void theHealthMonitorOpensItsEntryAndTheOmronCuffChecksBluetooth() {
        MelsaVelHome home = signIn(LAURA);
        AddBloodPressureTrackerEntry form = BloodPressureEntryTest.openForm(home, null);
        choose(form, 1);
        Intent monitor = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(HealthMonitorTrackerEntry.class.getName(), monitor.getComponent().getClassName());
        assertEquals("73", monitor.getStringExtra("TRACKER_ID"));
        assertEquals(1, monitor.getIntExtra("NAVIGATION_FROM", 0));

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        choose(form, 0);
        advance(100);
        assertEquals(1, form.currentStatus);
        assertEquals(true, form.deviceFragment.isAdded());
    }
}
