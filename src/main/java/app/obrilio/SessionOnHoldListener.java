package app.obrilio;

import com.privonex.health.hppatient.modules.obrilio.model.ConsultationDetails;

/**
 * The doctor put the call on hold: the hold notice shows and only the stop button stays usable.
 */
public class SessionOnHoldListener extends ParticipantSignal {

    public SessionOnHoldListener(ObriLioFragment fragment) {
        super(fragment);
    }

    @Override
    public void onDetails(String type, ConsultationDetails details) {
        fragment.onHold = true;
        fragment.messageStack.push(fragment.onHoldMessage);
        fragment.setControlsEnabled(false);
    }
}
