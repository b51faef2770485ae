/*
 * Runnable that stops the device list screen's BLE scan, passing the scan callback held by that
 * activity.
 */
package app.polar.ui;

import com.privonex.health.hppatient.modules.polarble.ui.PolarDeviceListActivity;

public class StopScanRunnable implements Runnable {

    public final PolarDeviceListActivity activity;

    @Override
    public void run() {
        activity.bleScanner.stopScan(activity.scanCallback);
    }

    public StopScanRunnable(PolarDeviceListActivity activity) {
        this.activity = activity;
    }
}
