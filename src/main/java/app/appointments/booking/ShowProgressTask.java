package app.appointments.booking;

import android.view.View;

import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;

/**
 * This class is an implementation of the {@link Runnable} class representing
 * a task that shows the no-timeslot text of the
 * {@link BookNewAppointmentUpdated} class.
 */
public final class ShowProgressTask implements Runnable {
    public final BookNewAppointmentUpdated activity;

    /**
     * The constructor.
     *
     * @param activity The instance of the {@link BookNewAppointmentUpdated} class providing
     *                 the UI context for the runnable to execute in.
     */
    public ShowProgressTask(BookNewAppointmentUpdated activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Shows the no-timeslot text. Since it changes a view, it must be run on the main thread,
        // for example posted through a Handler.
        activity.noTimeslotText.setVisibility(View.VISIBLE);
    }
}
