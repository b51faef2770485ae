/*
 * Click listener that opens MyDevicesActivity, using the tracker picker as the context that starts
 * it.
 */
package app.healthmonitor.ui;

import android.content.Intent;
import android.view.View;

import com.privonex.health.hppatient.modules.mydevices.ui.MyDevicesActivity;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity.HealthSelectTracker;

public class OpenDevicesClickListener implements View.OnClickListener {

    public final HealthSelectTracker tracker;

    public OpenDevicesClickListener(HealthSelectTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onClick(View v) {
        // Each click starts a new activity with no extras.
        tracker.startActivity(new Intent(tracker, MyDevicesActivity.class));
    }
}
