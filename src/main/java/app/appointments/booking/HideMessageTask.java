package app.appointments.booking;

import android.view.View;

import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;

/**
 * This class is an implementation of the {@link Runnable} class representing
 * a task that hides the timings progress of the
 * {@link BookNewAppointmentUpdated} class.
 */
public final class HideMessageTask implements Runnable {
    public final BookNewAppointmentUpdated activity;

    /**
     * The constructor.
     *
     * @param activity The instance of the {@link BookNewAppointmentUpdated} class providing
     *                 the UI context for the runnable to execute in.
     */
    public HideMessageTask(BookNewAppointmentUpdated activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Hides the timings progress. It touches a view, so the runnable must be executed on the
        // main thread, for example via a Handler.
        activity.timingsProgress.setVisibility(View.GONE);
    }
}
