/*
 * When run, hides the noTimeslotText of the given BookNewAppointmentUpdated;
 * ShowStatusPanelRunnable makes that view visible again.
 */
package app.appointments.booking;

import android.view.View;

import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;

public final class HideStatusPanelRunnable implements Runnable {
    public final BookNewAppointmentUpdated activity;

    public HideStatusPanelRunnable(BookNewAppointmentUpdated activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.noTimeslotText.setVisibility(View.GONE);
    }
}
