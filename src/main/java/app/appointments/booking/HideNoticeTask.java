package app.appointments.booking;

import android.view.View;

import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;

/**
 * This class is an implementation of the {@link Runnable} class representing
 * a task that hides the timings layout of the
 * {@link BookNewAppointmentUpdated} class.
 */
public final class HideNoticeTask implements Runnable {
    public final BookNewAppointmentUpdated activity;

    /**
     * The constructor.
     *
     * @param activity The instance of the {@link BookNewAppointmentUpdated} class providing
     *                 the UI context for the runnable to execute in.
     */
    public HideNoticeTask(BookNewAppointmentUpdated activity) {
        this.activity = activity;

    }

    @Override
    public final void run() {
        // Hides timingsLayout. Because it touches a view, the runnable belongs on the main thread,
        // for example through a Handler.
        activity.timingsLayout.setVisibility(View.GONE);
    }
}
