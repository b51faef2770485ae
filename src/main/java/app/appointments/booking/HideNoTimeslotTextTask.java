/*
 * Runnable that sets the no-timeslot text of the screen it was built with to GONE, hiding the view
 * and removing its layout space.
 */
package app.appointments.booking;

import android.view.View;

import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;

public final class HideNoTimeslotTextTask implements Runnable {

    public final BookNewAppointmentUpdated screen;

    @Override
    public final void run() {
        screen.noTimeslotText.setVisibility(View.GONE);
    }

    public HideNoTimeslotTextTask(BookNewAppointmentUpdated screen) {
        this.screen = screen;
    }
}
