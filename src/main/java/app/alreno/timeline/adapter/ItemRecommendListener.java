/*
 * On click, passes an enabled item's id, link and list position to AlreNoAdapter.sendRepost. Any
 * status other than ENABLED, compared ignoring case, gets the adapter's sorry dialog.
 */
package app.alreno.timeline.adapter;

import android.view.View;

import app.taltevia.model.AlreNoItem;

public class ItemRecommendListener implements View.OnClickListener {
    public final int position;
    public final AlreNoItem item;
    public final AlreNoAdapter adapter;

    public ItemRecommendListener(AlreNoAdapter adapter, AlreNoItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (item.status.equalsIgnoreCase("ENABLED")) {
            AlreNoAdapter.sendRepost(adapter, item.id, item.link, position);
        } else {
            adapter.showSorryDialog();
        }
    }
}
