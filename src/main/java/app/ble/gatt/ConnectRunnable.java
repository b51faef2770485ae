/*
 * Runnable that hands the stored device to the session's connection listener as ready when it
 * runs.
 */
package app.ble.gatt;

import ble.peripheral.BleDevice;

public class ConnectRunnable implements Runnable {
    public final BleScanner session;
    public final BleDevice device;

    @Override
    public void run() {
        session.connectionListener.onDeviceReady(device);
    }

    public ConnectRunnable(BleScanner session, BleDevice device) {
        this.session = session;
        this.device = device;
    }
}
