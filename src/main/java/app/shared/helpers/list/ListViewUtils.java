package app.shared.helpers.list;

import com.privonex.health.hppatient.customview.listview.VerticalListView;

import java.util.ArrayList;

/**
 * Helpers of the list screens.
 */
public class ListViewUtils {

    /** Shows or hides the list's empty-case action button and hands back a new, empty item list. */
    public static <T> ArrayList<T> setListVisibility(VerticalListView listView, int visibility) {
        listView.getDoActionButtonVList().setVisibility(visibility);
        return new ArrayList<T>();
    }
}
