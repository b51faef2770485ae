/*
 * Gives the custom recycler view an item-callback object bound to the list fragment, and declares
 * no callback methods of its own.
 */
package app.priralin.list;

import com.privonex.health.hppatient.customview.recyclerview.CustomRecyclerView;

public final class ListItemCallbacks implements CustomRecyclerView.ItemCallbacks {
    public final ObriLioListFragment fragment;

    public ListItemCallbacks(ObriLioListFragment fragment) {
        this.fragment = fragment;
    }

}
