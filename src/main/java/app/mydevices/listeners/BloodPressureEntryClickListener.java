/*
 * Opens the blood pressure tracker entry screen when tapped. It does so only once
 * ViewActiveSwitchListener has set the isViewActive tag on omronBPConnectButton to true.
 */
package app.mydevices.listeners;

import android.content.Intent;
import android.view.View;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.mydevices.ui.MyDevicesActivity;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.bloodPressureTracker.activity.AddBloodPressureTrackerEntry;

public class BloodPressureEntryClickListener implements View.OnClickListener {

    public final MyDevicesActivity activity;

    public BloodPressureEntryClickListener(final MyDevicesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The tag is a Boolean set by ViewActiveSwitchListener. A missing tag reads as null and
        // counts as inactive, so taps before that switch is first toggled do nothing.
        Boolean isViewActive = (Boolean) activity.omronBPConnectButton.getTag(R.id.isViewActive);
        if (isViewActive != null && isViewActive) {

            Intent intent = new Intent(activity, AddBloodPressureTrackerEntry.class);
            intent.putExtra("NAVIGATION_FROM", 1);
            intent.putExtra("TYPE", "Blood Pressure");
            intent.putExtra("TRACKER_ID", "1");
            intent.putExtra("HAS_ATTACHMENT", true);
            // The extras pick the tracker and mark where the screen was opened from; the result
            // returns to the activity under request code 403.
            activity.startActivityForResult(intent, 403);
        }
    }
}
