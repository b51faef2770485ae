/*
 * Closing the device dialog while the fragment's scan manager is still scanning sends device
 * status 7 to the fragment; with no scan manager or no active scan, dismissing does nothing.
 */
package app.tracker.bloodpressure.entry;

import android.content.DialogInterface;

public class DeviceDialogDismissListener implements DialogInterface.OnDismissListener {
    public final BloodPressureEntryFragment fragment;

    public DeviceDialogDismissListener(BloodPressureEntryFragment item) {
        this.fragment = item;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (fragment.getScanManager() != null && fragment.getScanManager().isScanning())
            fragment.handleDeviceStatus(7);
    }
}
