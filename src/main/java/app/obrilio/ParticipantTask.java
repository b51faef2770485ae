package app.obrilio;

import android.os.AsyncTask;

import app.signal.SignalMessage;

/**
 * Once a doctor's stream is subscribed, tells the doctor the patient's own state
 * (sessionStateChanged) off the main thread; a paused call keeps its paused notice.
 */
public class ParticipantTask extends AsyncTask<Void, Void, Void> {
    public final ObriLioFragment fragment;
    public final boolean hasPaused;

    public ParticipantTask(ObriLioFragment fragment, boolean hasPaused) {
        this.fragment = fragment;
        this.hasPaused = hasPaused;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        SignalMessage message = new SignalMessage();
        message.type = "sessionStateChanged";
        message.data = fragment.serializeParticipants(fragment.participants, fragment.localParticipant);
        fragment.signalManager.signalListener.sendMessages(message);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (hasPaused) {
            fragment.messageStack.push(fragment.pausedMessage);
        }
    }
}
