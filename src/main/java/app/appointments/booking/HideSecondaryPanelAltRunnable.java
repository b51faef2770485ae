/*
 * When run, hides the timingsProgress view of the given BookNewAppointmentUpdated;
 * ShowSecondaryPanelRunnable makes that same view visible again.
 */
package app.appointments.booking;

import android.view.View;

import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;

public final class HideSecondaryPanelAltRunnable implements Runnable {
    public final BookNewAppointmentUpdated activity;

    public HideSecondaryPanelAltRunnable(BookNewAppointmentUpdated activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.timingsProgress.setVisibility(View.GONE);
    }
}
