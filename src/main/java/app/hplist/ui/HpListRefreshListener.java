package app.hplist.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh of the provider list: starts again from the first page.
 */
public class HpListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HpListFragment fragment;

    public HpListRefreshListener(HpListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.doctors.clear();
        fragment.lastPage = 0;
        fragment.offset = 0;
        fragment.loadDepartments(fragment.getActivity());
    }
}
