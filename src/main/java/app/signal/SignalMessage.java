package app.signal;

/**
 * One signal of a video call: its type (newParticipant, sessionStateChanged ...) and its data text.
 */
public class SignalMessage {

    public String type;
    public String data;
}
