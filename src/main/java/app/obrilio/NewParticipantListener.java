package app.obrilio;

import app.signal.SignalMessage;

import com.privonex.health.hppatient.modules.obrilio.model.ConsultationDetails;

/**
 * Someone joined the call: they are added to the participants, and the patient's own state is
 * sent back to them (updateDetails).
 */
public class NewParticipantListener extends ParticipantSignal {

    public NewParticipantListener(ObriLioFragment fragment) {
        super(fragment);
    }

    @Override
    public void onDetails(String type, ConsultationDetails details) {
        mergeParticipants(details);
        SignalMessage message = new SignalMessage();
        message.type = "updateDetails";
        message.data = fragment.serializeParticipants(fragment.participants, fragment.localParticipant);
        fragment.signalManager.signalListener.sendMessages(message);
    }
}
