/*
 * Handles a click the same way as a plain detail-open click, with the intent built in one of two
 * branches and started in one place. An enabled item opens TalteViaDetailViewArticle for type
 * ARTICLE, or TalteViaDetailViewPost for any other type, carrying the item, its position and a
 * "timeline" origin. It is then reported through AlreNoAdapter.reportItem. Other items show the
 * adapter's sorry dialog.
 */
package app.alreno.timeline.adapter;

import android.content.Intent;
import android.view.View;

import app.taltevia.model.AlreNoItem;

import com.privonex.health.hppatient.fragments.TalteVia.ui.detailview.TalteViaDetailViewArticle;
import com.privonex.health.hppatient.fragments.TalteVia.ui.detailview.TalteViaDetailViewPost;

public class DetailOpenOrderListener implements View.OnClickListener {
    public final int position;
    public final AlreNoItem item;
    public final AlreNoAdapter adapter;

    public DetailOpenOrderListener(AlreNoAdapter adapter, AlreNoItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (item.status.equalsIgnoreCase("ENABLED")) {
            // Starts as null, but both branches below assign it, so startActivity always receives
            // a built intent.
            Intent intent = null;
            if (item.type.equalsIgnoreCase("ARTICLE")) {
                intent = new Intent(adapter.activity, TalteViaDetailViewArticle.class);
                intent.putExtra("MODEL", item);
                intent.putExtra("POSITION", position);
                intent.putExtra("FROM", "timeline");
            } else {
                intent = new Intent(adapter.activity, TalteViaDetailViewPost.class);
                intent.putExtra("MODEL", item);
                intent.putExtra("FROM", "timeline");
                intent.putExtra("POSITION", position);
            }
            adapter.activity.startActivity(intent);
            AlreNoAdapter.reportItem(adapter, item.id, position);
        } else {
            adapter.showSorryDialog();
        }
    }
}
