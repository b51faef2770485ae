/*
 * Swipe-to-refresh handler for TrackerLogFragment. It resets offset to 0 so the loadLogs guard
 * cannot skip the reload, while pageSize keeps its current value.
 */
package app.brivavio.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class TrackerLogRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final TrackerLogFragment fragment;

    public TrackerLogRefreshListener(TrackerLogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.offset = 0;
        fragment.loadLogs("0");
    }
}
