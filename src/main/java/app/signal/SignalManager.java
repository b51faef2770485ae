package app.signal;

import app.api.ApiUrls;
import app.patient.core.main.support.socket.SocketMessage;
import app.signal.listener.SignalListener;
import core.health.patient.app.common.signal.SignalHandler;
import core.health.patient.app.common.signal.transport.SignalTransport;

/**
 * The app's signalling socket. The app-wide one (AppController.getSocket) opens its transport to
 * ApiUrls.socketUrl on the first send and hands what arrives to its handler; the one a video call
 * builds carries only the call's signal listener.
 */
public class SignalManager {

    public final SignalHandler handler;
    public final SignalListener signalListener;
    /**
     * The transport itself; close() ends the socket, and the next send opens a new one.
     */
    public final SignalTransport connection;

    public SignalManager(SignalManagerBuilder builder, Object unused) {
        this.handler = builder.handler;
        this.signalListener = builder.signalListener;
        this.connection = builder.transport;
    }

    public void send(SocketMessage message) {
        if (!connection.isOpen()) {
            connection.open(ApiUrls.socketUrl, handler);
        }
        connection.send(message.json.toString());
    }

    public static class SignalManagerBuilder {
        public SignalTransport transport;
        public SignalHandler handler;
        public SignalListener signalListener;
    }
}
