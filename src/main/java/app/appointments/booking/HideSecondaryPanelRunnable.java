/*
 * When run, hides timingsProgress on the given BookNewAppointmentUpdated, the same view that
 * ShowSecondaryPanelRunnable makes visible again.
 */
package app.appointments.booking;

import android.view.View;

import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;

public final class HideSecondaryPanelRunnable implements Runnable {
    public final BookNewAppointmentUpdated activity;

    public HideSecondaryPanelRunnable(BookNewAppointmentUpdated activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.timingsProgress.setVisibility(View.GONE);
    }
}
