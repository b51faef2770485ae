package app.obrilio.adapter;

import app.api.ApiUrls;
import app.consultation.dialogs.CancelDialog;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;

import com.midoctor24h.midoctor24h.R;

/**
 * The reason given in the cancel dialog: the server is asked to cancel the appointment.
 */
public class CancelAppointmentListener implements CancelDialog.InputListener {
    public final ObriLioAdapter adapter;
    public final String appointmentUuid;

    public CancelAppointmentListener(ObriLioAdapter adapter, String appointmentUuid) {
        this.adapter = adapter;
        this.appointmentUuid = appointmentUuid;
    }

    @Override
    public void onSubmit(String text) {
        new ApiRequester(adapter.activity, ApiUrls.cancelAppointmentUrl + appointmentUuid, true, null).uploadFiles(
                new String[]{"reason", "token"},
                new String[]{text, PreferenceStore.getUserAuthToken(adapter.activity)},
                new RescheduleCallback.ObriLioAdapterAnswer(adapter, R.string.appointment_cancelled));
    }
}
