/*
 * When run, hides the timingsErrorText of the given BookNewAppointmentUpdated;
 * ShowPaymentPanelRunnable makes that view visible again.
 */
package app.appointments.booking;

import android.view.View;

import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;

public final class HidePaymentPanelRunnable implements Runnable {
    public final BookNewAppointmentUpdated activity;

    public HidePaymentPanelRunnable(BookNewAppointmentUpdated activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.timingsErrorText.setVisibility(View.GONE);
    }
}
