package app.trackers.entry;

import android.content.Context;
import android.content.Intent;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.IndividualTrackerLogWithGraph;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.addTrackerChoiceWithSingleField.AddTrackerChoiceWithSingleFieldActivity;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.addTrackerSeekBarWithSingleField.AddTrackerSeekBarWithSingleFieldActivity;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.bloodPressureTracker.activity.AddBloodPressureTrackerEntry;

/**
 * Builds the intent that opens the entry screen of a tracker (by trackable id); the callers add the
 * TYPE, TRACKER_ID and HAS_ATTACHMENT extras. Blood pressure has its own screen; a tracker with a
 * result choice and a value (AppUtils.getValueFieldName) the choice screen; a tracker rated on a
 * scale (AppUtils.getSecondaryFieldName) the seek bar screen. Any other tracker opens its log.
 */
public class IntentFactory {
    public final Context context;

    public IntentFactory(Context context) {
        this.context = context;
    }

    public Intent createIntent(String trackableId) {
        Class<?> screen = IndividualTrackerLogWithGraph.class;
        if ("1".equals(trackableId)) {
            screen = AddBloodPressureTrackerEntry.class;
        } else if (trackableId != null && app.util.AppUtils.getValueFieldName(trackableId) != null) {
            screen = AddTrackerChoiceWithSingleFieldActivity.class;
        } else if (trackableId != null && app.util.AppUtils.getSecondaryFieldName(trackableId) != null) {
            screen = AddTrackerSeekBarWithSingleFieldActivity.class;
        }
        Intent intent = new Intent(context, screen);
        intent.putExtra("TRACKER_ID", trackableId);
        return intent;
    }
}
