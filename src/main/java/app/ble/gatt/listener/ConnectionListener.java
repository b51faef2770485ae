package app.ble.gatt.listener;

import app.ble.gatt.GattErrorType;

import e.a.a.a.a.a.a.j_2;

/**
 * Connection outcomes. ConnectRunnable calls onDeviceReady with the session's device.
 */
public interface ConnectionListener {
    void onConnected();

    void onConnectFailed(GattErrorType gattErrorType);

    void onDeviceReady(j_2 bleDevice);

    void onDisconnectFailed(GattErrorType gattErrorType);
}
