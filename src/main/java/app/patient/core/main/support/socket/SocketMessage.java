package app.patient.core.main.support.socket;

import org.json.JSONObject;

/**
 * One message for the app's signalling socket, sent as a JSON object.
 */
public class SocketMessage {

    public final JSONObject json = new JSONObject();
}
