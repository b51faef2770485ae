/*
 * Toolbar callback for the tracker entry screen that sends each toolbar action to whichever of its
 * two fragments is attached. Back leaves the flow through exitFlow. The main menu action either
 * drives the device fragment's scan state or opens the FAQ, and the secondary action submits the
 * entry fragment's reading. Text input is ignored.
 */
package app.healthmonitor.ui;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.toolbar.ToolbarHelper;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.mydevices.ui.MyDeviceFAQActivity;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity.HealthMonitorTrackerEntry;

public class TrackerEntryCallback implements ToolbarHelper.ActivityCallback {

    public final HealthMonitorTrackerEntry entry;

    public TrackerEntryCallback(HealthMonitorTrackerEntry entry) {
        this.entry = entry;
    }

    @Override
    public void onBackClick() {
        entry.exitFlow();
    }

    @Override
    public void onTextSubmitted(String connectedDevice) {
        // Do nothing.
    }

    @Override
    public void onMenuActionClick() {
        Fragment device = entry.deviceFragment;
        if (device != null && device.isAdded()) {
            // The icon currently shown picks the next status: the start-scan icon sends 4, the
            // stop-scan icon sends 7, and any other icon does nothing.
            int statusIcon = entry.deviceFragment.statusIconRes;
            switch (statusIcon) {
                case R.drawable.start_ble_scan:
                    entry.deviceFragment.updateStatus(4);
                    return;
                case R.drawable.stop_ble_scan:
                    entry.deviceFragment.updateStatus(7);
                    return;
            }
        } else {
            // This branch is reached only when the device fragment is missing or not added; the
            // FAQ is then opened debounced, with context 158.
            Fragment e = entry.entryFragment;
            if (e != null && e.isAdded()) {
                AppUtils.startActivityDebounced(entry,
                        new Intent(entry, MyDeviceFAQActivity.class).putExtra("context", 158));
            }
        }
    }

    @Override
    public void onSecondaryMenuActionClick() {
        Fragment device = entry.entryFragment;
        if (device != null && device.isAdded()) {
            entry.entryFragment.submitReading();
        }
    }
}
