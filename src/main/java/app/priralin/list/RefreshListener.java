/*
 * Connects swipe-to-refresh to the fragment, so each pull reloads appointments with the first flag
 * true, unlike load-more, which passes false for all three.
 */
package app.priralin.list;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ObriLioListFragment fragment;

    public RefreshListener(ObriLioListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.loadAppointments(true, false, false);
    }
}
