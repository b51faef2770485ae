package app.appointments.booking;

import app.appointments.AppointmentCallbacks;
import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;

/**
 * Appointment callback bound to a BookNewAppointmentUpdated screen: the slot picked in the grid
 * becomes the screen's chosen time slot.
 */
public final class UpdatedAppointmentListener implements AppointmentCallbacks.AppointmentCallback {

    public final BookNewAppointmentUpdated appointment;

    public UpdatedAppointmentListener(BookNewAppointmentUpdated appointment) {
        this.appointment = appointment;
    }

    @Override
    public void onTimeslotSelected(Integer minutes) {
        appointment.selectedTimeslot = minutes;
    }
}
