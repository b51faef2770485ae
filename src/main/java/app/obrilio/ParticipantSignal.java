package app.obrilio;

import com.privonex.health.hppatient.controller.AppController;
import com.privonex.health.hppatient.modules.obrilio.model.ConsultationDetails;
import com.privonex.health.hppatient.modules.obrilio.model.Participant;

import core.health.patient.app.common.signal.SignalHandler;

/**
 * A participant signal of the call: its data (a ConsultationDetails) is read on the main thread,
 * where each kind of signal updates the screen.
 */
public abstract class ParticipantSignal extends SignalHandler {
    public final ObriLioFragment fragment;

    public ParticipantSignal(ObriLioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSignal(final String type, final Object data) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ConsultationDetails details;
                try {
                    details = AppController.getObjectMapper().readValue(String.valueOf(data), ConsultationDetails.class);
                } catch (Exception e) {
                    return;
                }
                if (fragment.isAdded()) {
                    onDetails(type, details);
                }
            }
        });
    }

    /** Takes the others' entries of the signal into the fragment's participants; the local one stays the fragment's own. */
    public void mergeParticipants(ConsultationDetails details) {
        for (Participant participant : details.getParticipants()) {
            if (participant.equals(fragment.localParticipant)) {
                continue;
            }
            int i = fragment.participants.indexOf(participant);
            if (i == -1) {
                fragment.participants.add(participant);
            } else {
                fragment.participants.set(i, participant);
            }
        }
    }

    public abstract void onDetails(String type, ConsultationDetails details);
}
