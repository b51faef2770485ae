/*
 * When run, hides the paymentLayout of the given BookNewAppointmentUpdated; ShowGroupViewRunnable
 * makes the same layout visible again.
 */
package app.appointments.booking;

import android.view.View;

import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;

public final class HideGroupViewRunnable implements Runnable {
    public final BookNewAppointmentUpdated activity;

    public HideGroupViewRunnable(BookNewAppointmentUpdated activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.paymentLayout.setVisibility(View.GONE);
    }
}
