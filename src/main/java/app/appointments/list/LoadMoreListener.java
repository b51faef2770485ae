package app.appointments.list;

import com.privonex.health.hppatient.customview.recyclerview.CustomRecyclerView;

/**
 * The end of the appointment list: the next page is asked for while more remain.
 */
public class LoadMoreListener implements CustomRecyclerView.OnLoadMoreListener {
    public final AppointmentsListFragment fragment;

    public LoadMoreListener(AppointmentsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (fragment.totalCount > fragment.offset + fragment.pageSize) {
            fragment.offset += fragment.pageSize;
            fragment.loadAppointments(false, false);
        }
    }
}
