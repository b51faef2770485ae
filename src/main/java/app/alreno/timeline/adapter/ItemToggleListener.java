/*
 * On click, hands an enabled item and its list position to AlreNoAdapter.openComments. Any status
 * other than ENABLED, compared without regard to case, shows the adapter's sorry dialog instead.
 */
package app.alreno.timeline.adapter;

import android.view.View;

import app.taltevia.model.AlreNoItem;

public class ItemToggleListener implements View.OnClickListener {
    public final int position;
    public final AlreNoItem item;
    public final AlreNoAdapter adapter;

    public ItemToggleListener(AlreNoAdapter adapter, AlreNoItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (item.status.equalsIgnoreCase("ENABLED")) {
            AlreNoAdapter.openComments(adapter, item, position);
        } else {
            adapter.showSorryDialog();
        }
    }
}
