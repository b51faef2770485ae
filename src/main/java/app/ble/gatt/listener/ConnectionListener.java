package app.ble.gatt.listener;

import app.ble.gatt.GattErrorType;

import ble.peripheral.BleDevice2;

/**
 * Connection outcomes. ConnectRunnable calls onDeviceReady with the session's device.
 */
public interface ConnectionListener {
    void onConnected();

    void onConnectFailed(GattErrorType gattErrorType);

    void onDeviceReady(BleDevice2 bleDevice);

    void onDisconnectFailed(GattErrorType gattErrorType);
}
