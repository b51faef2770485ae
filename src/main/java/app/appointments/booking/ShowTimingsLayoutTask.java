/*
 * Runnable that shows the timings layout of the screen passed to its constructor by setting its
 * visibility to VISIBLE.
 */
package app.appointments.booking;

import android.view.View;

import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;

public final class ShowTimingsLayoutTask implements Runnable {

    public final BookNewAppointmentUpdated screen;

    @Override
    public final void run() {
        screen.timingsLayout.setVisibility(View.VISIBLE);
    }

    public ShowTimingsLayoutTask(BookNewAppointmentUpdated screen) {
        this.screen = screen;
    }
}
