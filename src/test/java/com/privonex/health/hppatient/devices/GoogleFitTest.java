package com.privonex.health.hppatient.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.privonex.health.hppatient.modules.mydevices.ui.MyDevicesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.prefs.PreferenceStore;

/** The Google Fit switch of My Devices through the Fitness stand-in (no Play services here: the client never connects). */
@RunWith(RobolectricTestRunner.class)
public class GoogleFitTest extends DevicesTest {

    @Test
    public void googleFitWithoutAFitServiceStaysOffAndSwitchingOffForgetsIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BODY_SENSORS);
        final MyDevicesActivity devices = openMyDevices(signIn(LAURA));
        devices.googleFitSwitch.performClick();
        drawFrames(devices, 500);
        assertNotNull(devices.fitClient);
        // Play services' own check runs on its own thread; the attempt ends within this test.
        waitUntil("the connection attempt to end", new Condition() {
            public boolean holds() {
                return !devices.fitClient.isConnecting();
            }
        });
        assertFalse(devices.fitClient.isConnected());
        assertFalse(devices.googleFitSwitch.isChecked);
        assertEquals(View.GONE, devices.googleFitButtons.getVisibility());
        assertFalse(PreferenceStore.isGoogleFitEnabled(devices));

        PreferenceStore.setGoogleFitEnabled(true, devices);
        devices.googleFitSwitch.setChecked(true);
        devices.googleFitSwitch.performClick();
        assertFalse(PreferenceStore.isGoogleFitEnabled(devices));
        assertEquals(View.GONE, devices.googleFitButtons.getVisibility());
    }
}
