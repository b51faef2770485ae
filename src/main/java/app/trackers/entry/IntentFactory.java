package app.trackers.entry;

import android.content.Context;
import android.content.Intent;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.IndividualTrackerLogWithGraph;

/**
 * Builds the intent that opens a tracker (by trackable id) so that an entry can be added: the
 * tracker's own log screen, which takes the TYPE, TRACKER_ID and HAS_ATTACHMENT extras the callers
 * add.
 */
public class IntentFactory {
    public final Context context;

    public IntentFactory(Context context) {
        this.context = context;
    }

    public Intent createIntent(String trackableId) {
        Intent intent = new Intent(context, IndividualTrackerLogWithGraph.class);
        intent.putExtra("TRACKER_ID", trackableId);
        return intent;
    }
}
