package app.signal.listener;

import com.opentok.android.Connection;
import com.opentok.android.Session;

import java.util.HashMap;
import java.util.Map;

import app.signal.SignalMessage;
import core.health.patient.app.common.signal.SignalHandler;

/**
 * Signals of one video call session: sends SignalMessages to everyone in the session and hands
 * each received signal to the handler registered for its type. Types with no handler are ignored.
 */
public class SignalListener implements Session.SignalListener {

    public final Session session;
    public final Map<String, SignalHandler> handlers = new HashMap<>();

    public SignalListener(Session session) {
        this.session = session;
    }

    public void addSignalHandler(String type, SignalHandler handler) {
        handlers.put(type, handler);
    }

    public void sendMessages(SignalMessage message) {
        session.sendSignal(message.type, message.data);
    }

    @Override
    public void onSignalReceived(Session session, String type, String data, Connection connection) {
        SignalHandler handler = handlers.get(type);
        if (handler != null) {
            handler.onSignal(type, data);
        }
    }
}
