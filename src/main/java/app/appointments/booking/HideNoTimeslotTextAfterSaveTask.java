/*
 * Runnable that sets the screen's no-timeslot text to GONE when run, so the view is hidden and
 * takes no layout space; the screen comes from the constructor.
 */
package app.appointments.booking;

import android.view.View;

import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;

public final class HideNoTimeslotTextAfterSaveTask implements Runnable {

    public final BookNewAppointmentUpdated screen;

    @Override
    public final void run() {
        screen.noTimeslotText.setVisibility(View.GONE);
    }

    public HideNoTimeslotTextAfterSaveTask(BookNewAppointmentUpdated screen) {
        this.screen = screen;
    }
}
