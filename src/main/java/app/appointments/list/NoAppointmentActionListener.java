package app.appointments.list;

import com.privonex.health.hppatient.customview.recyclerview.CustomRecyclerView;

/**
 * The empty appointment list: its action opens booking.
 */
public class NoAppointmentActionListener implements CustomRecyclerView.ActionButtonListener {
    public final AppointmentsListFragment fragment;

    public NoAppointmentActionListener(AppointmentsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActionButtonClick() {
        fragment.openBookAppointment("no appointment");
    }
}
