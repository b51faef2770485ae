package app.brivavio.entry;

import android.content.Intent;
import android.view.View;

import app.trackers.entry.IntentFactory;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.IndividualTrackerLogWithGraph;

/**
 * The add button of a tracker's log: opens the entry screen of this tracker. Request code 1991
 * makes a saved entry (RESULT_OK) reload the log.
 */
public class FloatingButtonClickListener implements View.OnClickListener {
    public final IndividualTrackerLogWithGraph activity;

    public FloatingButtonClickListener(IndividualTrackerLogWithGraph activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new IntentFactory(activity).createIntent(activity.trackerId);
        intent.putExtra("TYPE", activity.trackerType);
        intent.putExtra("TRACKER_ID", activity.trackerId);
        intent.putExtra("HAS_ATTACHMENT", activity.hasAttachment);
        activity.startActivityForResult(intent, 1991);
    }
}
