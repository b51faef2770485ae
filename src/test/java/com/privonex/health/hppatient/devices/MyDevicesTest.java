package com.privonex.health.hppatient.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.mydevices.ui.MyDevicesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.prefs.PreferenceStore;

/** My Devices from the drawer, its rows by tracker and account. */
@RunWith(RobolectricTestRunner.class)
public class MyDevicesTest extends DevicesTest {

    @Test
    public void lauraSeesHerDevicesWithTheOmronConnectRow() {
        MyDevicesActivity devices = openMyDevices(signIn(LAURA));
        assertEquals(View.VISIBLE, devices.iHealthLayout.getVisibility());
        assertFalse(devices.iHealthSwitch.isChecked);
        assertEquals(View.GONE, devices.iHealthButtons.getVisibility());
        assertEquals(View.VISIBLE, devices.googleFitLayout.getVisibility());
        assertEquals(View.GONE, devices.googleFitResetButton.getVisibility());
        assertEquals(View.VISIBLE, devices.omronBPConnectButton.getVisibility());
        assertEquals(View.VISIBLE, devices.lhpConnectButton.getVisibility());
        assertEquals(View.VISIBLE, devices.polarConnectButton.getVisibility());
        assertEquals(View.GONE, devices.dnurseBGLayout.getVisibility());
        assertTrue(devices.deviceNames.contains("Blood Pressure"));
        // Her blood pressure tracker is remembered though other trackables follow it in the reply.
        MyDevicesActivity again = start(devices.getIntent());
        assertFalse(devices.getString(R.string.my_devices_omron_hem_9210_desc_dont_have_tracker)
                .equals(again.omronBPDescription.getText().toString()));
    }

    @Test
    public void withoutABloodPressureTrackerTheOmronAndHealthMonitorRowsHide() {
        MyDevicesActivity devices = openMyDevices(signIn(PABLO));
        assertEquals(View.GONE, devices.omronBPConnectButton.getVisibility());
        assertEquals(View.GONE, devices.lhpConnectButton.getVisibility());
        assertEquals(devices.getString(R.string.my_devices_omron_hem_9210_desc_dont_have_tracker),
                devices.omronBPDescription.getText().toString());
    }

    @Test
    public void googleFitShowsOnlyOnThePrimaryAccount() {
        MyDevicesActivity devices = openMyDevices(switchToLucas());
        assertEquals(View.GONE, devices.googleFitLayout.getVisibility());
        assertEquals(View.GONE, devices.omronBPConnectButton.getVisibility());
        assertFalse(PreferenceStore.getPrimaryToken(devices).equals(PreferenceStore.getUserAuthToken(devices)));
    }
}
