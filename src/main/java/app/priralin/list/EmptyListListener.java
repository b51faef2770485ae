/*
 * Forwards the recycler view's empty-list action button to the fragment, which calls
 * openBookAppointment with the source label "empty list".
 */
package app.priralin.list;

import com.privonex.health.hppatient.customview.recyclerview.CustomRecyclerView;

public final class EmptyListListener implements CustomRecyclerView.ActionButtonListener {
    public final ObriLioListFragment fragment;

    public EmptyListListener(ObriLioListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActionButtonClick() {
        this.fragment.openBookAppointment("empty list");
    }
}
