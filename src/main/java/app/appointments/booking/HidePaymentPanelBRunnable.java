/*
 * When run, hides timingsErrorText on the given BookNewAppointmentUpdated, the same view that
 * ShowPaymentPanelRunnable makes visible again.
 */
package app.appointments.booking;

import android.view.View;

import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;

public final class HidePaymentPanelBRunnable implements Runnable {
    public final BookNewAppointmentUpdated activity;

    public HidePaymentPanelBRunnable(BookNewAppointmentUpdated activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.timingsErrorText.setVisibility(View.GONE);
    }
}
