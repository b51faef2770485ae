/*
 * Runnable whose run sets the timings layout of the screen passed to its constructor to GONE,
 * removing it from view and layout.
 */
package app.appointments.booking;

import android.view.View;

import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;

public final class HideTimingsOnFailTask implements Runnable {

    public final BookNewAppointmentUpdated screen;

    @Override
    public final void run() {
        screen.timingsLayout.setVisibility(View.GONE);
    }

    public HideTimingsOnFailTask(BookNewAppointmentUpdated screen) {
        this.screen = screen;
    }
}
