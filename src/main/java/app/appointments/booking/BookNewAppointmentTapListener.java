/*
 * Forwards every click on its view to BookNewAppointment.toggleTimings, passing the screen
 * instance supplied at construction.
 */
package app.appointments.booking;

import android.view.View;

import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointment;

public class BookNewAppointmentTapListener implements View.OnClickListener {

    /**
     * Screen handed to toggleTimings on each click; it is fixed at construction, so the listener
     * always acts on the same instance.
     */
    public final BookNewAppointment appointment;

    public BookNewAppointmentTapListener(BookNewAppointment appointment) {
        this.appointment = appointment;
    }

    @Override
    public void onClick(View view) {
        BookNewAppointment.toggleTimings(appointment);
    }
}
