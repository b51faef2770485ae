/*
 * Shared stateless dialog click listener: any button calls configure(false) on the health device
 * manager.
 */
package app.health.monitor.measure;

import android.content.DialogInterface;

import app.health.HealthDeviceManager;

public final class StopScanListener implements DialogInterface.OnClickListener {
    public static final StopScanListener INSTANCE = new StopScanListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        HealthDeviceManager.getInstance().configure(false);
    }
}
