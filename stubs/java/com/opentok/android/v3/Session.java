// Stand-in for the video service SDK's inner session (com.opentok.android.v3, the native part that
// the opentok-android-sdk AAR wraps; no registry serves it, and the video cloud can't be reached
// from here). It builds, but connect() fails with the SDK's "connection failed" error, which the
// AAR's Session hands to the app's SessionListener.onError. Only a test's own call stands in for
// the service: with serviceAnswers set, connect() connects; streamArrives() hands the session a
// remote participant's stream; drop() ends the connection as a lost network does. Signals sent to
// the whole session come back to the sender too, as the service sends them to every connection.
package com.opentok.android.v3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Session {

    /** The SDK's error number for a session that could not connect. */
    public static final int CONNECTION_FAILED = 1006;

    /** Set by a test's own call: the video service answers the next sessions' connect. */
    public static boolean serviceAnswers;
    /** The session built last (a test's handle on the call). */
    public static Session latest;

    public final List<String[]> sentSignals = Collections.synchronizedList(new ArrayList<String[]>());
    public boolean connected;
    Connection connection;
    SessionListener sessionListener;
    SignalListener signalListener;
    final Handler handler = new Handler(Looper.getMainLooper());

    Session() {
        latest = this;
    }

    public void connect(String token) throws SessionException {
        if (!serviceAnswers) {
            throw new SessionException(CONNECTION_FAILED);
        }
        connection = new Connection("");
        handler.post(new Runnable() {
            public void run() {
                connected = true;
                sessionListener.onConnected(Session.this);
            }
        });
    }

    public void disconnect() throws SessionException {
        if (connected) {
            drop();
        }
    }

    /** A test's call: the connection ends (the network is lost, or the call is left). */
    public void drop() {
        connected = false;
        handler.post(new Runnable() {
            public void run() {
                sessionListener.onDisconnected(Session.this);
            }
        });
    }

    /** A test's call: a remote participant publishes a stream under this name into the session. */
    public Stream streamArrives(String name, boolean hasVideo) {
        final Stream stream = new Stream(name, hasVideo, new Connection(""));
        handler.post(new Runnable() {
            public void run() {
                sessionListener.onStreamReceived(Session.this, stream);
            }
        });
        return stream;
    }

    public Connection getConnection() {
        return connection;
    }

    public Capabilities getCapabilities() {
        return new Capabilities();
    }

    public String reportIssue(String issue) {
        return "";
    }

    /** The AAR's log of a client event (reached by reflection); nothing is logged here. */
    public void logCustomClientEvent(String action, String message) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void publish(final Publisher publisher) throws SessionException {
        publisher.stream = new Stream(publisher.name, true, connection);
        handler.post(new Runnable() {
            public void run() {
                publisher.listener.onStreamCreated(publisher, publisher.stream);
            }
        });
    }

    public void unpublish(Publisher publisher) throws SessionException {
    }

    public void subscribe(final Subscriber subscriber) throws SessionException {
        subscriber.session = this;
        handler.post(new Runnable() {
            public void run() {
                subscriber.subscriberListener.onConnected(subscriber);
                if (subscriber.stream.hasVideo()) {
                    subscriber.videoListener.onVideoDataReceived(subscriber);
                }
            }
        });
    }

    public void unsubscribe(Subscriber subscriber) throws SessionException {
    }

    public void sendSignal(final String type, final String data) throws SessionException {
        sentSignals.add(new String[]{type, data});
        handler.post(new Runnable() {
            public void run() {
                if (connected) {
                    signalListener.onSignalReceived(Session.this, type, data, connection);
                }
            }
        });
    }

    public void sendSignal(String type, String data, boolean retryAfterReconnect) throws SessionException {
        sendSignal(type, data);
    }

    public void sendSignal(String type, String data, Connection connection) throws SessionException {
        sentSignals.add(new String[]{type, data});
    }

    public void sendSignal(String type, String data, Connection connection, boolean retryAfterReconnect) throws SessionException {
        sendSignal(type, data, connection);
    }

    public static class Capabilities {
        public boolean canPublish;
    }

    public static class SessionException extends OpentokException {
        public SessionException(int errorCode) {
            super("The video service can't be reached (error " + errorCode + ")", errorCode);
        }

        public enum Error {
            PUBLISHER_NOT_FOUND(1112), SUBSCRIBER_NOT_FOUND(1113);

            public final int errno;

            Error(int errno) {
                this.errno = errno;
            }
        }
    }

    public interface SessionListener {
        void onConnected(Session session);

        void onDisconnected(Session session);

        void onStreamReceived(Session session, Stream stream);

        void onStreamDropped(Session session, Stream stream);

        void onError(Session session, OpentokException exception);
    }

    public interface ReconnectionListener {
        void onReconnecting(Session session);

        void onReconnected(Session session);
    }

    public interface ConnectionListener {
        void onConnectionCreated(Session session, Connection connection);

        void onConnectionDestroyed(Session session, Connection connection);
    }

    public interface SignalListener {
        void onSignalReceived(Session session, String type, String data, Connection connection);
    }

    public interface StreamPropertiesListener {
        void onStreamHasAudioChanged(Session session, Stream stream, boolean audio);

        void onStreamHasVideoChanged(Session session, Stream stream, boolean video);

        void onStreamVideoDimensionsChanged(Session session, Stream stream, int width, int height);

        void onStreamVideoTypeChanged(Session session, Stream stream, Stream.VideoType type);
    }

    public interface ArchiveListener {
        void onArchiveStarted(Session session, String id, String name);

        void onArchiveStopped(Session session, String id);
    }

    public static class Builder {
        final Session session = new Session();

        public Builder(Context context, String apiKey, String sessionId) {
        }

        public Builder setSessionListener(SessionListener listener) {
            session.sessionListener = listener;
            return this;
        }

        public Builder setReconnectionListener(ReconnectionListener listener) {
            return this;
        }

        public Builder setConnectionListener(ConnectionListener listener) {
            return this;
        }

        public Builder setSignalListener(SignalListener listener) {
            session.signalListener = listener;
            return this;
        }

        public Builder setStreamListener(StreamPropertiesListener listener) {
            return this;
        }

        public Builder setArchiveListener(ArchiveListener listener) {
            return this;
        }

        public Builder connectionEventsSuppressed(Boolean suppressed) {
            return this;
        }

        public Builder setApiUrl(URL url) {
            return this;
        }

        public Builder setIceRouting(TransportPolicy policy) {
            return this;
        }

        public Builder setCustomIceServers(List<IceServer> servers, IncludeServers include) {
            return this;
        }

        public Builder setIpWhitelist(boolean whitelist) {
            return this;
        }

        public Session build() {
            return session;
        }

        public enum TransportPolicy {
            All, Relay
        }

        public enum IncludeServers {
            All, Custom
        }

        public static class IceServer {
            public IceServer(String url, String user, String credential) {
            }
        }
    }
}
