package app.appointments.list;

import com.privonex.health.hppatient.customview.recyclerview.CustomRecyclerView;

/**
 * Kept by the appointment list for its empty state.
 */
public class EmptyListener implements CustomRecyclerView.ItemCallbacks {
    public final AppointmentsListFragment fragment;

    public EmptyListener(AppointmentsListFragment fragment) {
        this.fragment = fragment;
    }
}
