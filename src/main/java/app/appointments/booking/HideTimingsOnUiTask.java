/*
 * Runnable that, when run, sets the timings layout of the screen it holds to GONE; it keeps no
 * other state.
 */
package app.appointments.booking;

import android.view.View;

import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;

public final class HideTimingsOnUiTask implements Runnable {

    public final BookNewAppointmentUpdated screen;

    @Override
    public final void run() {
        screen.timingsLayout.setVisibility(View.GONE);
    }

    public HideTimingsOnUiTask(BookNewAppointmentUpdated screen) {
        this.screen = screen;
    }
}
