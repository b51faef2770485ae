/*
 * Opens the health monitor tracker entry screen for tracker 73. It first clears the stored
 * TRACKER_ID preference, and the result returns under request code 403.
 */
package app.mydevices.listeners;

import android.content.Intent;
import android.view.View;

import app.prefs.PreferenceStore;
import app.util3.AppUtils;

import com.privonex.health.hppatient.modules.mydevices.ui.MyDevicesActivity;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity.HealthMonitorTrackerEntry;

public class HealthMonitorEntryClickListener implements View.OnClickListener {

    public final MyDevicesActivity activity;

    public HealthMonitorEntryClickListener(final MyDevicesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // Overwrites any TRACKER_ID saved earlier before the entry screen starts.
        PreferenceStore.setStringByKey("",activity,"TRACKER_ID");
        Intent trackers = new Intent(activity, HealthMonitorTrackerEntry.class);
        trackers.putExtra("NAVIGATION_FROM", 1);
        // The TYPE label goes through getDosageTakenLabel, unlike the fixed text that the blood
        // pressure listener passes.
        trackers.putExtra("TYPE", AppUtils.getDosageTakenLabel(activity, "Health Monitor"));
        trackers.putExtra("TRACKER_ID", "73");
        trackers.putExtra("HAS_ATTACHMENT", true);
        activity.startActivityForResult(trackers, 403);
    }
}
