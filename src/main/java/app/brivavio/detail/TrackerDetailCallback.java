/*
 * Toolbar handler for the tracker detail screen. Back hands the screen's current model to the
 * caller as the activity result and closes the screen. The action button opens the entry editor
 * for the same tracker and logs an analytics event. Text and secondary actions are ignored, and
 * all state used lives on the wrapped detail view.
 */
package app.brivavio.detail;

import android.content.Intent;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_tracker_detail_views.TrackerDetailViewWithHistory;

import app.toolbar.ToolbarHelper;
import app.trackers.entry.IntentFactory;

public class TrackerDetailCallback implements ToolbarHelper.ActivityCallback  {
  public final TrackerDetailViewWithHistory detailView;

  public TrackerDetailCallback(final TrackerDetailViewWithHistory detailView) {
    this.detailView = detailView;
  }

  @Override public void onBackClick() {
    TrackerDetailViewWithHistory detailView = this.detailView;
    Intent intent = new Intent();
    intent.putExtra("MODEL", detailView.model);
    // The result has to be set before finish() so that it is delivered to the caller; the model
    // goes under "MODEL" with the view's own resultCode.
    detailView.setResult(detailView.resultCode, intent);
    this.detailView.finish();
  }

  @Override public void onTextAction(String value) {}
  @Override public void onSecondaryClick() {}

  @Override public void onActionClick() {
    TrackerDetailViewWithHistory detailView = this.detailView;
    // The factory builds the target intent from the tracker id, and the extras carry type, id,
    // model and attachment flag; the editor's result comes back under editRequestCode.
    Intent intent = new IntentFactory(detailView).createIntent(detailView.trackerId);
    intent.putExtra("TYPE", detailView.trackerType);
    intent.putExtra("TRACKER_ID", detailView.trackerId);
    intent.putExtra("MODEL", detailView.model);
    intent.putExtra("HAS_ATTACHMENT", detailView.hasAttachment);
    detailView.startActivityForResult(intent, detailView.editRequestCode);
    // The analytics entry is a list of key/value pairs: the event type from a string resource, and
    // the tracker type as "Tracker Name".
    detailView.setMixPanelEntry(new String[][]{{"type",
        detailView.getResources().getString(R.string.Clicked_Edit_Tracker_from_Trackers_Details)},
        {"Tracker Name", detailView.trackerType}});
  }
}
