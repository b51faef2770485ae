package core.health.patient.app.common.signal.transport;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import core.health.patient.app.common.signal.SignalHandler;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * A WebSocket to the app's signalling endpoint. Each text frame is a JSON object {"event", "data"},
 * handed to the handler. A socket that fails or is closed counts as not open, so the next send
 * opens a new one.
 */
public class SignalTransport {

    public static final String TAG = "SignalTransport";

    public final OkHttpClient client = new OkHttpClient();
    public WebSocket webSocket;

    public synchronized boolean isOpen() {
        return webSocket != null;
    }

    public synchronized void open(String url, final SignalHandler handler) {
        Request request = new Request.Builder().url(url).build();
        webSocket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onMessage(WebSocket socket, String text) {
                try {
                    JSONObject frame = new JSONObject(text);
                    handler.onSignal(frame.optString("event"), frame.opt("data"));
                } catch (JSONException e) {
                    Log.w(TAG, "not a JSON frame: " + text);
                }
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                socket.close(1000, null);
                dropped(socket);
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                dropped(socket);
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                Log.w(TAG, "socket failed: " + t);
                dropped(socket);
            }
        });
    }

    public synchronized boolean send(String text) {
        return webSocket != null && webSocket.send(text);
    }

    public synchronized void close() {
        if (webSocket != null) {
            webSocket.close(1000, null);
            webSocket = null;
        }
    }

    private synchronized void dropped(WebSocket socket) {
        if (webSocket == socket) {
            webSocket = null;
        }
    }
}
