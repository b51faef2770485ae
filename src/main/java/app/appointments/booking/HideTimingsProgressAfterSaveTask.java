/*
 * Runnable that sets the screen's timings progress view to GONE, so the indicator disappears and
 * frees its layout space; the screen is fixed at construction.
 */
package app.appointments.booking;

import android.view.View;

import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;

public final class HideTimingsProgressAfterSaveTask implements Runnable {

    public final BookNewAppointmentUpdated screen;

    @Override
    public final void run() {
        screen.timingsProgress.setVisibility(View.GONE);
    }

    public HideTimingsProgressAfterSaveTask(BookNewAppointmentUpdated screen) {
        this.screen = screen;
    }
}
