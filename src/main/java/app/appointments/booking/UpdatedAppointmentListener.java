package app.appointments.booking;

import app.appointments.AppointmentCallbacks;
import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;

/**
 * Appointment callback bound to a BookNewAppointmentUpdated screen. It declares no methods of its
 * own.
 */
public final class UpdatedAppointmentListener implements AppointmentCallbacks.AppointmentCallback {

    public final BookNewAppointmentUpdated appointment;

    public UpdatedAppointmentListener(BookNewAppointmentUpdated appointment) {
        this.appointment = appointment;
    }
}
