package app.appointments.list;

import com.privonex.health.hppatient.customview.recyclerview.CustomRecyclerView;

/**
 * The empty appointment list with no doctor to book: its action opens the provider list.
 */
public class NoDoctorActionListener implements CustomRecyclerView.ActionButtonListener {
    public final AppointmentsListFragment fragment;

    public NoDoctorActionListener(AppointmentsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActionButtonClick() {
        fragment.openBookAppointment("no doctor");
    }
}
