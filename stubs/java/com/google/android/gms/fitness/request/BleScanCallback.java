// Stand-in for Google Fit's BLE scan callback (com.google.android.gms.fitness.request.BleScanCallback; play-services-fitness is not served): told each sensor a scan finds and when the scan stops.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.BleDevice;

public abstract class BleScanCallback {

    public abstract void onDeviceFound(BleDevice device);

    public abstract void onScanStopped();
}
