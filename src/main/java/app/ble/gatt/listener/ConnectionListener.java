/*
 * Callbacks for a connection that succeeds, fails or disconnects with an error kind, or yields a
 * ready device.
 */
package app.ble.gatt.listener;

import app.ble.gatt.GattErrorType;

import ble.peripheral.BleDevice;

public interface ConnectionListener {
    void onConnected();

    void onConnectFailed(GattErrorType gattErrorType);

    void onDeviceReady(BleDevice bleDevice);

    void onDisconnectFailed(GattErrorType gattErrorType);
}
