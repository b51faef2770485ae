package app.appointments.booking;

import android.view.View;

import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;

/*
  This class is an implementation of the {@link Runnable} class representing
 *  a task that hides the no-timeslot text of the
 *  {@link BookNewAppointmentUpdated} class.
 *
 *
 */
public final class HideProgressTask implements Runnable {
    public final BookNewAppointmentUpdated activity;

    /*
      The constructor.
     *
     * @param activity The instance of the {@link BookNewAppointmentUpdated} class providing
     *                 the UI context for the runnable to execute in.
     */
    public HideProgressTask(BookNewAppointmentUpdated activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // This changes a view, so the runnable has to run on the main thread, for example posted
        // through a Handler or runOnUiThread.
        activity.noTimeslotText.setVisibility(View.GONE);
    }
}
