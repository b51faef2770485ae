package app.consultation.dialogs;

import android.app.Activity;
import android.view.View;

import com.privonex.health.hppatient.modules.obrilio.model.ListModel;

/**
 * Rescheduling one appointment: the new date and time (and notes when asked for) picked in the
 * reschedule dialog, for the appointment's type, in its organisation's time zone.
 */
public class AppointmentDialog extends RescheduleDialog {
    public final View rootView;
    public final ListModel appointment;
    public final String timezoneName;
    public final String appointmentType;

    public AppointmentDialog(Activity activity, View rootView, boolean showNotes, ListModel appointment,
                             String timezoneName, String appointmentType, OnRescheduleListener callback) {
        super(activity, showNotes, callback);
        this.rootView = rootView;
        this.appointment = appointment;
        this.timezoneName = timezoneName;
        this.appointmentType = appointmentType;
    }
}
