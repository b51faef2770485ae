package app.obrilio;

import app.consultation.dialogs.ConfirmDialog;
import app.signal.SignalMessage;

/**
 * The stop confirmation: stopping marks the patient as stopped, tells the doctor through a
 * sessionStateChanged signal and ends the session (updateSessionState disconnects it). The
 * patient's role makes the screen close when the session is gone.
 */
public class StopDialogListener implements ConfirmDialog.DialogClickListener {
    public final ObriLioFragment fragment;
    public final String appointmentId;

    public StopDialogListener(ObriLioFragment fragment, String appointmentId) {
        this.fragment = fragment;
        this.appointmentId = appointmentId;
    }

    @Override
    public void positiveClicked() {
        fragment.userRole = "patient";
        fragment.localParticipant.setIsStopped(Boolean.TRUE);
        SignalMessage message = new SignalMessage();
        message.type = "sessionStateChanged";
        message.data = fragment.serializeParticipants(fragment.participants, fragment.localParticipant);
        fragment.signalManager.signalListener.sendMessages(message);
        fragment.reportSessionTime(appointmentId);
        fragment.updateSessionState(fragment.participants, fragment.localParticipant);
    }

    @Override
    public void negativeClicked() {
    }
}
