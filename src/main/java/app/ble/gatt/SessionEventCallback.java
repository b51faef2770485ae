/*
 * Forwards session events to the session handler, each with its own message code and the event
 * itself as payload: info 8, status 9, error 10, data 11. Acks are read but never posted, so
 * nothing downstream of the handler sees them.
 */
package app.ble.gatt;

import android.os.Handler;
import android.os.Message;

import ble.peripheral.SessionEvents;

public class SessionEventCallback implements SessionEvents.Listener {
    public final BleScanner session;

    @Override
    public void onAck(SessionEvents.Ack ack) {
        ack.name();
    }

    @Override
    public void onInfo(SessionEvents.Info info) {
        info.name();
        Handler handler = session.handler;
        handler.sendMessage(Message.obtain(handler, 8, info));
    }

    @Override
    public void onStatus(SessionEvents.Status status) {
        status.name();
        Handler handler = session.handler;
        handler.sendMessage(Message.obtain(handler, 9, status));
    }

    @Override
    public void onData(SessionEvents.Data data) {
        data.name();
        Handler handler = session.handler;
        handler.sendMessage(Message.obtain(handler, 11, data));
    }

    @Override
    public void onError(SessionEvents.Error error) {
        error.name();
        Handler handler = session.handler;
        handler.sendMessage(Message.obtain(handler, 10, error));
    }

    public SessionEventCallback(BleScanner session) {
        this.session = session;
    }
}
