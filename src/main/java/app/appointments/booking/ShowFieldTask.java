package app.appointments.booking;

import android.view.View;

import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;

/**
 * This class is an implementation of the {@link Runnable} class representing
 * a task that shows the price layout of the
 * {@link BookNewAppointmentUpdated} class.
 */
public final class ShowFieldTask implements Runnable {
    public final BookNewAppointmentUpdated activity;

    /**
     * The constructor.
     *
     * @param activity The instance of the {@link BookNewAppointmentUpdated} class providing
     *                 the UI context for the runnable to execute in.
     */
    public ShowFieldTask(BookNewAppointmentUpdated activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // This shows the price layout and touches a view, so it must be run on the main thread,
        // for example via a Handler post.
        activity.priceLayout.setVisibility(View.VISIBLE);
    }
}
