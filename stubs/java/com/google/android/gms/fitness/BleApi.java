// Stand-in for Google Fit's BLE interface (com.google.android.gms.fitness.BleApi; play-services-fitness is not served): scanning for, claiming and releasing Bluetooth sensors. Fitness.BleApi answers it (see Fitness.java).
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.BleDevice;
import com.google.android.gms.fitness.request.StartBleScanRequest;

public interface BleApi {

    PendingResult<Status> startBleScan(GoogleApiClient client, StartBleScanRequest request);

    PendingResult<Status> claimBleDevice(GoogleApiClient client, BleDevice bleDevice);

    PendingResult<Status> unclaimBleDevice(GoogleApiClient client, BleDevice bleDevice);
}
