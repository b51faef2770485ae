/*
 * Turns a connection result into a session handler message: a null error posts message 2 with no
 * payload, and any other error posts message 3 carrying that error.
 */
package app.ble.gatt;

import android.os.Handler;
import android.os.Message;

import ble.peripheral.GattError;
import ble.peripheral.GattSession;

public class SessionErrorCallback implements GattSession.ConnectionCallback {
    public final BleScanner session;

    @Override
    public void onConnectionResult(String mac, GattError error) {
        if (error == null) {
            Handler internalHandler = session.handler;
            internalHandler.sendMessage(Message.obtain(internalHandler, 2));
            return;
        }
        error.name();
        Handler handler = session.handler;
        handler.sendMessage(Message.obtain(handler, 3, error));
    }

    public SessionErrorCallback(BleScanner session) {
        this.session = session;
    }
}
