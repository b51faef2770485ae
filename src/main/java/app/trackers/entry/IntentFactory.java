package app.trackers.entry;

import android.content.Context;
import android.content.Intent;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddBloodSugerTrackerEntry;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddCholesterolTrackerEntry;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddCreatineTrackerEntry;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddFoodTrackerEntry;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddJointStiffnessEntry;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddMoodTrackerEntry;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddPulseTrackerEntry;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddSleepTrackerEntry;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddThyroidTrackerAdd;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddTrackerSingleField;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.IndividualTrackerLogWithGraph;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.addECGTracker.AddEcgTrackerActivity;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.addTrackerChoiceWithSingleField.AddTrackerChoiceWithSingleFieldActivity;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.addTrackerSeekBarWithSingleField.AddTrackerSeekBarWithSingleFieldActivity;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.bloodPressureTracker.activity.AddBloodPressureTrackerEntry;

/**
 * Builds the intent that opens the entry screen of a tracker (by trackable id); the callers add the
 * TYPE, TRACKER_ID and HAS_ATTACHMENT extras. Blood pressure, cholesterol, thyroid, creatinine,
 * ECG, pulse, mood, food, joint stiffness, sleep and blood sugar have their own screens; a tracker
 * with a result choice and a value (AppUtils.getValueFieldName) the choice screen; a tracker rated
 * on a scale (AppUtils.getSecondaryFieldName) the seek bar screen; a tracker of one value the
 * single field screen.
 */
public class IntentFactory {
    public final Context context;

    public IntentFactory(Context context) {
        this.context = context;
    }

    public Intent createIntent(String trackableId) {
        Class<?> screen = AddTrackerSingleField.class;
        if (trackableId == null) {
            screen = IndividualTrackerLogWithGraph.class;
        } else if ("1".equals(trackableId)) {
            screen = AddBloodPressureTrackerEntry.class;
        } else if ("7".equals(trackableId)) {
            screen = AddCholesterolTrackerEntry.class;
        } else if ("9".equals(trackableId)) {
            screen = AddThyroidTrackerAdd.class;
        } else if ("14".equals(trackableId)) {
            screen = AddCreatineTrackerEntry.class;
        } else if ("52".equals(trackableId)) {
            screen = AddEcgTrackerActivity.class;
        } else if ("8".equals(trackableId)) {
            screen = AddPulseTrackerEntry.class;
        } else if ("50".equals(trackableId)) {
            screen = AddMoodTrackerEntry.class;
        } else if ("6".equals(trackableId)) {
            screen = AddFoodTrackerEntry.class;
        } else if ("49".equals(trackableId)) {
            screen = AddJointStiffnessEntry.class;
        } else if ("5".equals(trackableId)) {
            screen = AddSleepTrackerEntry.class;
        } else if ("3".equals(trackableId)) {
            screen = AddBloodSugerTrackerEntry.class;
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
