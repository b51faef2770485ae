package app.hplist.ui;

import androidx.appcompat.widget.SearchView;

/**
 * A submitted query becomes the list's search key, and the list starts again from its first page.
 * Both callbacks return false, leaving the search view's default handling.
 */
public class SearchQueryListener implements SearchView.OnQueryTextListener{

    public final HpListFragment listFragment;

    // Constructor

    public SearchQueryListener(HpListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        listFragment.searchKey = query;
        new HpListRefreshListener(listFragment).onRefresh();
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }
}
