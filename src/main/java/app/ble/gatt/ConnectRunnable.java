package app.ble.gatt;

import e.a.a.a.a.a.a.j_2;

/**
 * Runnable that hands this device to the session's connection listener when run.
 */
public class ConnectRunnable implements Runnable {
    public final BleScanner session;
    public final j_2 device;

    @Override
    public void run() {
        session.connectionListener.onDeviceReady(device);
    }

    public ConnectRunnable(BleScanner session, j_2 device) {
        this.session = session;
        this.device = device;
    }
}
