// Stand-in for the video service SDK's inner session (com.opentok.android.v3, the native part that
// the opentok-android-sdk AAR wraps; no registry serves it, and the video cloud can't be reached
// from here). It builds, but connect() fails with the SDK's "connection failed" error, which the
// AAR's Session hands to the app's SessionListener.onError.
package com.opentok.android.v3;

import android.content.Context;

import java.net.URL;
import java.util.List;

public class Session {

    /** The SDK's error number for a session that could not connect. */
    public static final int CONNECTION_FAILED = 1006;

    Session() {
    }

    public void connect(String token) throws SessionException {
        throw new SessionException(CONNECTION_FAILED);
    }

    public void disconnect() throws SessionException {
    }

    public Connection getConnection() {
        return null;
    }

    public Capabilities getCapabilities() {
        return new Capabilities();
    }

    public void pause() {
    }

    public void resume() {
    }

    public void publish(Publisher publisher) throws SessionException {
    }

    public void unpublish(Publisher publisher) throws SessionException {
    }

    public void subscribe(Subscriber subscriber) throws SessionException {
    }

    public void unsubscribe(Subscriber subscriber) throws SessionException {
    }

    public void sendSignal(String type, String data) throws SessionException {
    }

    public void sendSignal(String type, String data, boolean retryAfterReconnect) throws SessionException {
    }

    public void sendSignal(String type, String data, Connection connection) throws SessionException {
    }

    public void sendSignal(String type, String data, Connection connection, boolean retryAfterReconnect) throws SessionException {
    }

    public static class Capabilities {
        public boolean canPublish;
    }

    public static class SessionException extends OpentokException {
        public final int errorCode;

        public SessionException(int errorCode) {
            super("The video service can't be reached (error " + errorCode + ")");
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return errorCode;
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
    }

    public interface ReconnectionListener {
    }

    public interface ConnectionListener {
    }

    public interface SignalListener {
    }

    public interface StreamPropertiesListener {
    }

    public interface ArchiveListener {
    }

    public static class Builder {
        public Builder(Context context, String apiKey, String sessionId) {
        }

        public Builder setSessionListener(SessionListener listener) {
            return this;
        }

        public Builder setReconnectionListener(ReconnectionListener listener) {
            return this;
        }

        public Builder setConnectionListener(ConnectionListener listener) {
            return this;
        }

        public Builder setSignalListener(SignalListener listener) {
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
            return new Session();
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
