/*
 * When run, makes the noTimeslotText of the given BookNewAppointmentUpdated visible;
 * HideStatusPanelRunnable hides that same view again.
 */
package app.appointments.booking;

import android.view.View;

import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;

public final class ShowStatusPanelRunnable implements Runnable {
    public final BookNewAppointmentUpdated activity;

    public ShowStatusPanelRunnable(BookNewAppointmentUpdated activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.noTimeslotText.setVisibility(View.VISIBLE);
    }
}
