/*
 * Loads the next page of appointments when the recycler view asks for more, passing false for all
 * three loadAppointments flags.
 */
package app.priralin.list;

import com.privonex.health.hppatient.customview.recyclerview.CustomRecyclerView;

public final class LoadMoreListener implements CustomRecyclerView.OnLoadMoreListener {
    public final ObriLioListFragment fragment;

    public LoadMoreListener(ObriLioListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        // With totalCount 40 and offset 20 another page loads, but once offset reaches 40 nothing
        // happens.
        if (this.fragment.totalCount > this.fragment.offset) {
            this.fragment.loadAppointments(false, false, false);
        }
    }
}
