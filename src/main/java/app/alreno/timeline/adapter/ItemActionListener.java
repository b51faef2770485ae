/*
 * On click, passes an enabled item's id and node id, its position, and the adapter's entry at that
 * position to AlreNoAdapter.sendLike. Other statuses show the sorry dialog.
 */
package app.alreno.timeline.adapter;

import android.view.View;

import app.taltevia.model.AlreNoItem;

public class ItemActionListener implements View.OnClickListener {
    public final int position;
    public final AlreNoItem item;
    public final AlreNoAdapter adapter;

    public ItemActionListener(AlreNoAdapter adapter, AlreNoItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (item.status.equalsIgnoreCase("ENABLED")) {
            // The entry is read again from adapter.items by position, so position must still be in
            // range when the click arrives.
            AlreNoAdapter.sendLike(adapter, item.id, item.nodeId, position, adapter.items.get(position));
        } else {
            adapter.showSorryDialog();
        }
    }
}
