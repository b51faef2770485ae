package com.privonex.health.hppatient.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.mydevices.ui.MyDevicesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.consultation.dialogs.ConfirmDialog;
import ihealth.sync.IHealthSyncManager;

/** The iHealth switch of My Devices (connect, sync now, reset) through the iHealth cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class IHealthTest extends DevicesTest {

    @Test
    public void iHealthConnectsSyncsAndResetsAfterItsConfirmation() {
        IHealthSyncManager.linkAccount("ihealth-token-1");
        final MyDevicesActivity devices = openMyDevices(signIn(LAURA));
        devices.iHealthSwitch.performClick();
        ConfirmDialog ask = confirmation();
        assertEquals(devices.getString(R.string.my_devices_connect_dialog_info_ihealth), message(ask));
        ask.positiveButton.performClick();
        ConfirmDialog connected = confirmation();
        assertEquals(devices.getString(R.string.my_devices_connect_dialog_success_ihealth), message(connected));
        connected.positiveButton.performClick();
        assertTrue(devices.iHealthSwitch.isChecked);
        assertEquals(View.VISIBLE, devices.iHealthButtons.getVisibility());

        IHealthSyncManager.giveReadings(3);
        devices.iHealthSyncButton.performClick();
        waitUntil("the sync result", new Condition() {
            public boolean holds() {
                return devices.iHealthManager.progressDialog == null && !devices.iHealthManager.isSyncing;
            }
        });
        ConfirmDialog synced = confirmation();
        assertEquals(devices.getString(R.string.ihealth_sync_text), message(synced));
        assertEquals(View.VISIBLE, devices.lastSyncedText.getVisibility());
        assertTrue(devices.lastSyncedText.getText().toString().startsWith("Last synced on: "));
        synced.positiveButton.performClick();

        devices.iHealthResetButton.performClick();
        ConfirmDialog reset = confirmation();
        assertEquals(devices.getString(R.string.my_devices_reset_dialog_message_ihealth), message(reset));
        reset.negativeButton.performClick();
        assertFalse(devices.iHealthSwitch.isChecked);
        assertEquals(View.GONE, devices.iHealthButtons.getVisibility());
        assertEquals(View.GONE, devices.lastSyncedText.getVisibility());
        assertFalse(devices.iHealthManager.hasAccessToken());
    }

    @Test
    public void withoutAnIHealthAccountTheSwitchGoesBackOff() {
        MyDevicesActivity devices = openMyDevices(signIn(LAURA));
        devices.iHealthSwitch.performClick();
        confirmation().positiveButton.performClick();
        assertEquals(devices.getString(R.string.my_devices_connect_dialog_failure_internet_connection), message(confirmation()));
        assertFalse(devices.iHealthSwitch.isChecked);
        assertEquals(View.GONE, devices.iHealthButtons.getVisibility());
    }
}
