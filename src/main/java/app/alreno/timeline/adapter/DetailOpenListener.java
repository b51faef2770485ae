/*
 * Opens a detail activity for a timeline item when its row is clicked, then reports the open
 * through AlreNoAdapter.reportItem. Items whose status is not ENABLED get the adapter's sorry
 * dialog instead. The adapter, item and list position are fixed at construction.
 */
package app.alreno.timeline.adapter;

import android.content.Intent;
import android.view.View;

import app.taltevia.model.AlreNoItem;

import com.privonex.health.hppatient.fragments.TalteVia.ui.detailview.TalteViaDetailViewArticle;
import com.privonex.health.hppatient.fragments.TalteVia.ui.detailview.TalteViaDetailViewPost;

public class DetailOpenListener implements View.OnClickListener {
    public final int position;
    public final AlreNoItem item;
    public final AlreNoAdapter adapter;

    public DetailOpenListener(AlreNoAdapter adapter, AlreNoItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The match ignores case, so "enabled" also passes. A null status throws
        // NullPointerException.
        if (item.status.equalsIgnoreCase("ENABLED")) {
            if (item.type.equalsIgnoreCase("ARTICLE")) {
                Intent intent = new Intent(adapter.activity, TalteViaDetailViewArticle.class);
                intent.putExtra("MODEL", item);
                intent.putExtra("FROM", "timeline");
                intent.putExtra("POSITION", position);
                adapter.activity.startActivity(intent);
            } else {
                // Any type other than ARTICLE, including an unknown or differently named one, goes
                // to the post view with the same three extras.
                Intent intent = new Intent(adapter.activity, TalteViaDetailViewPost.class);
                intent.putExtra("MODEL", item);
                intent.putExtra("FROM", "timeline");
                intent.putExtra("POSITION", position);
                adapter.activity.startActivity(intent);
            }
            // Reached only on the enabled path, so each click on an enabled item reports once.
            AlreNoAdapter.reportItem(adapter, item.id, position);
        } else {
            adapter.showSorryDialog();
        }
    }
}
