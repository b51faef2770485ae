/*
 * Runnable that makes the screen's price layout VISIBLE when run, reaching the view through the
 * screen reference it was constructed with.
 */
package app.appointments.booking;

import android.view.View;

import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;

public final class ShowPriceLayoutTask implements Runnable {

    public final BookNewAppointmentUpdated screen;

    @Override
    public final void run() {
        screen.priceLayout.setVisibility(View.VISIBLE);
    }

    public ShowPriceLayoutTask(BookNewAppointmentUpdated screen) {
        this.screen = screen;
    }
}
