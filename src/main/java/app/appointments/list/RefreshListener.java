package app.appointments.list;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh of the appointment list: loads the first page again.
 */
public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final AppointmentsListFragment fragment;

    public RefreshListener(AppointmentsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadAppointments(true, false);
    }
}
