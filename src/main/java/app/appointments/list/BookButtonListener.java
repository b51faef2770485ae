package app.appointments.list;

import android.view.View;

/**
 * The book button of the appointment list opens the provider list for a clinic visit.
 */
public class BookButtonListener implements View.OnClickListener {
    public final AppointmentsListFragment fragment;

    public BookButtonListener(AppointmentsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openBookAppointment("appointments");
    }
}
