/*
 * Appends parsed timeline items to the fragment's shared list, notifies the adapter and hides the
 * info text. The empty view shows only if the list is still empty afterwards.
 */
package app.taltevia.timeline.ui;

import android.view.View;

import java.util.ArrayList;

import app.taltevia.model.AlreNoItem;
import app.taltevia.timeline.parser.ResponseParser;

public class TimelineLoadListener implements ResponseParser.ParseCallback {
    public final TimelineFragment fragment;

    public TimelineLoadListener(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemsLoaded(ArrayList<AlreNoItem> list) {
        fragment.items.addAll(list);
        fragment.adapter.notifyDataSetChanged();

        fragment.infoText.setVisibility(View.GONE);
        if (fragment.items.size() > 0) {
            fragment.emptyView.setVisibility(View.GONE);
        } else {
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Parse errors leave the list and its views as they were.
     */
    @Override
    public void onLoadError(String error) {

    }
}
