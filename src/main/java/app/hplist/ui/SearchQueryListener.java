package app.hplist.ui;

import androidx.appcompat.widget.SearchView;

/**
 * Both callbacks return false, leaving the search view's default handling. The query text is not
 * used here.
 */
public class SearchQueryListener implements SearchView.OnQueryTextListener{

    public final HpListFragment listFragment;

    // Constructor

    public SearchQueryListener(HpListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }
}
