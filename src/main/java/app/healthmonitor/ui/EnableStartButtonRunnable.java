/*
 * Resets the health monitor screen through HealthMonitorActivity's static views: the start button
 * is shown in its enabled color, and the measure, result and action views are hidden. The button
 * then opens the tracker picker with a status extra chosen from the stored tracker id. Every
 * static field used here must already be set, since each one is dereferenced without a null check.
 */
package app.healthmonitor.ui;

import android.content.Intent;
import android.view.View;

import app.prefs.PreferenceStore;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity.HealthMonitorActivity;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity.HealthSelectTracker;

public final class EnableStartButtonRunnable implements Runnable {
    @Override
    public void run() {

        HealthMonitorActivity.startButton.setVisibility(View.VISIBLE);
        HealthMonitorActivity.startButton.setBackgroundColor(HealthMonitorActivity.instance.getResources()
                .getColor(R.color.button_enabled));
        HealthMonitorActivity.measureView.setVisibility(View.GONE);
        HealthMonitorActivity.resultView.setVisibility(View.GONE);
        HealthMonitorActivity.measureActionView.setVisibility(View.GONE);

        HealthMonitorActivity.startButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A non-empty stored TRACKER_ID sends status "2" and an empty one sends "0"; a new
                // listener replaces any earlier one each time this runs.
                if (!PreferenceStore.getStringByKey(HealthMonitorActivity.instance, "TRACKER_ID").equals("")) {
                    HealthMonitorActivity.instance.startActivity(new Intent(HealthMonitorActivity.instance,
                            HealthSelectTracker.class).putExtra("status", "2"));

                } else {
                    HealthMonitorActivity.instance.startActivity(new Intent(HealthMonitorActivity.instance,
                            HealthSelectTracker.class).putExtra("status", "0"));
                }
            }
        });
    }
}
