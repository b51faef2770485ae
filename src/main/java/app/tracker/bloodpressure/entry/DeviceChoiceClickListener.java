/*
 * Handles a pick from the device-choice list by comparing the chosen label with two string
 * resources. One label starts the fragment's device connection, and the other opens the health
 * monitor entry screen for a result.
 */
package app.tracker.bloodpressure.entry;

import android.content.DialogInterface;
import android.content.Intent;

import app.prefs.PreferenceStore;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity.HealthMonitorTrackerEntry;

public class DeviceChoiceClickListener implements DialogInterface.OnClickListener {
    public final BloodPressureEntryFragment fragment;
    public final CharSequence[] options;

    public DeviceChoiceClickListener(BloodPressureEntryFragment deviceChoiceRunnable, CharSequence[] deviceOptions) {
        fragment = deviceChoiceRunnable;
        options = deviceOptions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Labels are matched by exact text, so options must hold the resource strings themselves;
        // any other label does nothing.
        if (options[which].equals(fragment.getResources().getString(R.string.omron))) {
            fragment.startOmronConnection();
            return;
        }
        if (options[which].equals(fragment.getResources().getString(R.string.hm))) {
            // The tracker id is saved in preferences under TRACKER_ID before the launch, and the
            // screen's result returns to the fragment under request code 403.
            PreferenceStore.setStringByKey("1", fragment.getActivity(), "TRACKER_ID");
            Intent nextActivity = new Intent(fragment.getActivity(), HealthMonitorTrackerEntry.class);
            nextActivity.putExtra("NAVIGATION_FROM", 1);
            nextActivity.putExtra("TYPE", "Health Monitor");
            nextActivity.putExtra("TRACKER_ID", "73");
            nextActivity.putExtra("HAS_ATTACHMENT", true);
            fragment.startActivityForResult(nextActivity, 403);
        }
    }
}
