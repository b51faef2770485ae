package app.obrilio.adapter;

import com.midoctor24h.midoctor24h.R;

/**
 * The server's answer to confirming a time the doctor proposed.
 */
public class ConfirmAppointmentListener extends RescheduleCallback.ObriLioAdapterAnswer {

    public ConfirmAppointmentListener(ObriLioAdapter adapter) {
        super(adapter, R.string.appointment_confirmed);
    }
}
