package app.hplist.ui;

import android.view.View;

import app.prefs.PreferenceStore;

import com.privonex.health.hppatient.modules.hplist.ui.HpFilterActivity;

/**
 * Saves the chosen filter as "location,department,offering,service type" ("-1" for all) and
 * returns to the provider list, which reloads with it.
 */
public class ApplyClickListener implements View.OnClickListener {
    public final HpFilterActivity activity;

    public ApplyClickListener(HpFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PreferenceStore.setSearchFilter(activity, activity.selectedLocationId + "," + activity.selectedDepartmentId + ","
                + activity.selectedOfferingId + "," + activity.selectedServiceType);
        activity.setResult(activity.requestCode);
        activity.finish();
    }
}
