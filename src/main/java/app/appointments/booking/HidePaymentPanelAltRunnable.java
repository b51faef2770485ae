/*
 * When run, hides timingsErrorText on the given BookNewAppointmentUpdated;
 * ShowPaymentPanelRunnable makes that same text view visible again.
 */
package app.appointments.booking;

import android.view.View;

import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;

public final class HidePaymentPanelAltRunnable implements Runnable {
    public final BookNewAppointmentUpdated activity;

    public HidePaymentPanelAltRunnable(BookNewAppointmentUpdated activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.timingsErrorText.setVisibility(View.GONE);
    }
}
