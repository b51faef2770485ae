/*
 * When run, shows timingsErrorText on the given BookNewAppointmentUpdated; the three
 * HidePaymentPanel runnables hide that same view again.
 */
package app.appointments.booking;

import android.view.View;

import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;

public final class ShowPaymentPanelRunnable implements Runnable {
    public final BookNewAppointmentUpdated activity;

    public ShowPaymentPanelRunnable(BookNewAppointmentUpdated activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.timingsErrorText.setVisibility(View.VISIBLE);
    }
}
