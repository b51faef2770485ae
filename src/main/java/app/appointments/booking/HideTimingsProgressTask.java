/*
 * Runnable that hides the timings progress view of the screen given to its constructor by setting
 * its visibility to GONE when run.
 */
package app.appointments.booking;

import android.view.View;

import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;

public final class HideTimingsProgressTask implements Runnable {

    public final BookNewAppointmentUpdated screen;

    @Override
    public final void run() {
        screen.timingsProgress.setVisibility(View.GONE);
    }

    public HideTimingsProgressTask(BookNewAppointmentUpdated screen) {
        this.screen = screen;
    }
}
