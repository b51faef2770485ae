/*
 * Runnable that sets the screen's timings layout to VISIBLE when run, the reverse of the tasks
 * that set the same layout to GONE.
 */
package app.appointments.booking;

import android.view.View;

import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;

public final class ShowTimingsLayoutAfterLoadTask implements Runnable {

    public final BookNewAppointmentUpdated screen;

    @Override
    public final void run() {
        screen.timingsLayout.setVisibility(View.VISIBLE);
    }

    public ShowTimingsLayoutAfterLoadTask(BookNewAppointmentUpdated screen) {
        this.screen = screen;
    }
}
