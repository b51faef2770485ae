/*
 * When run, hides the timingsLayout of the given BookNewAppointmentUpdated; this runnable only
 * hides it and never makes it visible.
 */
package app.appointments.booking;

import android.view.View;

import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;

public final class HideSlotPanelRunnable implements Runnable {
    public final BookNewAppointmentUpdated activity;

    public HideSlotPanelRunnable(BookNewAppointmentUpdated activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.timingsLayout.setVisibility(View.GONE);
    }
}
