package app.obrilio;

import com.privonex.health.hppatient.modules.obrilio.model.ConsultationDetails;

/**
 * A participant's state changed (updateDetails, sessionStateChanged): the participants are
 * updated, the time left is taken when the sender gives it, and the screen follows the new
 * state (paused, running or stopped).
 */
public class UpdateDetailsListener extends ParticipantSignal {

    public UpdateDetailsListener(ObriLioFragment fragment) {
        super(fragment);
    }

    @Override
    public void onDetails(String type, ConsultationDetails details) {
        mergeParticipants(details);
        fragment.onHold = false;
        fragment.messageStack.pop(fragment.onHoldMessage);
        try {
            int seconds = Integer.parseInt(details.getTimeInSeconds());
            if (seconds != -1) {
                fragment.updateTimer(seconds);
            }
        } catch (Exception e) {
        }
        fragment.updateSessionState(fragment.participants, fragment.localParticipant);
    }
}
