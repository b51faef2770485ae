package app.ble.gatt;

import android.os.Handler;
import android.os.Message;

import e.a.a.a.a.a.a.o;

/**
 * Relays each event to the session handler, one code per kind: 8 info, 9 status, 11 data, 10
 * error. A null argument throws at name() before any message is sent.
 */
public class SessionEventCallback implements o.h_2 {
    public final BleScanner session;

    @Override
    public void d(o.d_2 ack) {
        // Acks are not forwarded to the handler.
        ack.name();
    }

    @Override
    public void a(o.c_2 info) {
        info.name();
        Handler handler = session.handler;
        handler.sendMessage(Message.obtain(handler, 8, info));
    }

    @Override
    public void b(o.b_2 status) {
        status.name();
        Handler handler = session.handler;
        handler.sendMessage(Message.obtain(handler, 9, status));
    }

    @Override
    public void c(o.e_2 data) {
        data.name();
        Handler handler = session.handler;
        handler.sendMessage(Message.obtain(handler, 11, data));
    }

    @Override
    public void e(o.f_2 error) {
        error.name();
        Handler handler = session.handler;
        handler.sendMessage(Message.obtain(handler, 10, error));
    }

    public SessionEventCallback(BleScanner session) {
        this.session = session;
    }
}
