package app.trackers.entry;

import android.content.Context;
import android.content.Intent;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddTrackerSingleField;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.IndividualTrackerLogWithGraph;

import java.util.Arrays;
import java.util.List;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.addTrackerChoiceWithSingleField.AddTrackerChoiceWithSingleFieldActivity;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.addTrackerSeekBarWithSingleField.AddTrackerSeekBarWithSingleFieldActivity;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.bloodPressureTracker.activity.AddBloodPressureTrackerEntry;

/**
 * Builds the intent that opens the entry screen of a tracker (by trackable id); the callers add the
 * TYPE, TRACKER_ID and HAS_ATTACHMENT extras. Blood pressure has its own screen; a tracker with a
 * result choice and a value (AppUtils.getValueFieldName) the choice screen; a tracker rated on a
 * scale (AppUtils.getSecondaryFieldName) the seek bar screen; a tracker of one value the single
 * field screen. The trackers with an entry screen of their own that is not there yet (blood sugar,
 * sleep, food, cholesterol, pulse, thyroid, creatinine, joint stiffness, mood, ECG) open their log.
 */
public class IntentFactory {
    public static final List<String> OWN_SCREENS = Arrays.asList("3", "5", "6", "7", "8", "9", "14", "49", "50", "52");
    public final Context context;

    public IntentFactory(Context context) {
        this.context = context;
    }

    public Intent createIntent(String trackableId) {
        Class<?> screen = AddTrackerSingleField.class;
        if (trackableId == null || OWN_SCREENS.contains(trackableId)) {
            screen = IndividualTrackerLogWithGraph.class;
        } else if ("1".equals(trackableId)) {
            screen = AddBloodPressureTrackerEntry.class;
        } else if (app.util.AppUtils.getValueFieldName(trackableId) != null) {
            screen = AddTrackerChoiceWithSingleFieldActivity.class;
        } else if (app.util.AppUtils.getSecondaryFieldName(trackableId) != null) {
            screen = AddTrackerSeekBarWithSingleFieldActivity.class;
        }
        Intent intent = new Intent(context, screen);
        intent.putExtra("TRACKER_ID", trackableId);
        return intent;
    }
}
