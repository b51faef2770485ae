package app.obrilio.adapter;

import android.widget.Toast;

import app.api.ApiUrls;
import app.consultation.dialogs.RescheduleDialog;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.obrilio.model.ListModel;

/**
 * The new time picked for an appointment: the server is asked to reschedule it.
 */
public class RescheduleCallback implements RescheduleDialog.OnRescheduleListener {
    public final ObriLioAdapter adapter;
    public final String appointmentUuid;
    public final ListModel appointment;

    public RescheduleCallback(ObriLioAdapter adapter, String appointmentUuid, ListModel appointment) {
        this.adapter = adapter;
        this.appointmentUuid = appointmentUuid;
        this.appointment = appointment;
    }

    @Override
    public void onRescheduled(String notes, String dateTime) {
        new ApiRequester(adapter.activity, ApiUrls.employeeSlotRescheduleUrl, true, null).uploadFiles(
                new String[]{"appointmentId", "dateTime", "notes", "token"},
                new String[]{appointmentUuid, dateTime, notes, PreferenceStore.getUserAuthToken(adapter.activity)},
                new ObriLioAdapterAnswer(adapter, R.string.appointment_rescheduled));
    }

    /** A toast once the server has taken the change. */
    public static class ObriLioAdapterAnswer implements ApiRequester.ResponseListener {
        public final ObriLioAdapter adapter;
        public final int doneText;

        public ObriLioAdapterAnswer(ObriLioAdapter adapter, int doneText) {
            this.adapter = adapter;
            this.doneText = doneText;
        }

        @Override
        public void responseFromCache(String response) {
        }

        @Override
        public void responseFromLive(String response) {
            if (response.contains("\"status\":true")) {
                AppUtils.showCustomToast(adapter.activity, adapter.activity.getString(doneText), Toast.LENGTH_SHORT);
            }
        }

        @Override
        public void responseFromLiveError(String errorMessage) {
        }
    }
}
