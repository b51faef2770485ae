/*
 * Runnable whose run makes the timings layout of the held screen VISIBLE; it has no state besides
 * that screen.
 */
package app.appointments.booking;

import android.view.View;

import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;

public final class ShowTimingsTask implements Runnable {

    public final BookNewAppointmentUpdated screen;

    @Override
    public final void run() {
        screen.timingsLayout.setVisibility(View.VISIBLE);
    }

    public ShowTimingsTask(BookNewAppointmentUpdated screen) {
        this.screen = screen;
    }
}
