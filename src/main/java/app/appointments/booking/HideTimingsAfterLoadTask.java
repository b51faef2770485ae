/*
 * Runnable that hides the screen's timings layout by setting it GONE when run, so the layout is
 * removed from view and takes no space.
 */
package app.appointments.booking;

import android.view.View;

import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;

public final class HideTimingsAfterLoadTask implements Runnable {

    public final BookNewAppointmentUpdated screen;

    @Override
    public final void run() {
        screen.timingsLayout.setVisibility(View.GONE);
    }

    public HideTimingsAfterLoadTask(BookNewAppointmentUpdated screen) {
        this.screen = screen;
    }
}
