/*
 * When run, shows timingsProgress on the given BookNewAppointmentUpdated; the two
 * HideSecondaryPanel runnables hide that same view again.
 */
package app.appointments.booking;

import android.view.View;

import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;

public final class ShowSecondaryPanelRunnable implements Runnable {
    public final BookNewAppointmentUpdated activity;

    public ShowSecondaryPanelRunnable(BookNewAppointmentUpdated activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.timingsProgress.setVisibility(View.VISIBLE);
    }
}
