package app.appointments.booking;

import android.view.View;

import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;

/**
 * This class is an implementation of the {@link Runnable} class representing
 * a task that hides the timings error text of the
 * {@link BookNewAppointmentUpdated} class.
 */
public final class HideTimerTask implements Runnable {
    public final BookNewAppointmentUpdated activity;

    /**
     * The constructor.
     *
     * @param activity The instance of the {@link BookNewAppointmentUpdated} class providing
     *                 the UI context for the runnable to execute in.
     */
    public HideTimerTask(BookNewAppointmentUpdated activity) {
        this.activity = activity;


    }

    @Override
    public final void run() {
        // Hides the timings error text. It touches a view, so the runnable must run on the main
        // thread, for example via a Handler.
        activity.timingsErrorText.setVisibility(View.GONE);
    }
}
