/*
 * Runnable that hides the timings error text of a BookNewAppointmentUpdated screen when it runs,
 * so the hide can be posted for later execution.
 */
package app.appointments.booking;

import android.view.View;

import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;

public final class HideProgressRunnable implements Runnable {

    public final BookNewAppointmentUpdated appointment;

    public HideProgressRunnable(BookNewAppointmentUpdated appointment) {
        this.appointment = appointment;
    }

    @Override
    public final void run() {
        // GONE rather than INVISIBLE, so the error text also stops taking up layout space.
        this.appointment.timingsErrorText.setVisibility(View.GONE);
    }
}
