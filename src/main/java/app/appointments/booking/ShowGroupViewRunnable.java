/*
 * When run, makes the paymentLayout of the given BookNewAppointmentUpdated visible;
 * HideGroupViewRunnable hides that same layout again.
 */
package app.appointments.booking;

import android.view.View;

import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;

public final class ShowGroupViewRunnable implements Runnable {
    public final BookNewAppointmentUpdated activity;

    public ShowGroupViewRunnable(BookNewAppointmentUpdated activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.paymentLayout.setVisibility(View.VISIBLE);
    }
}
