/*
 * Switches the monitor screen to measuring mode through HealthMonitorActivity's static views:
 * measure and action views shown, results hidden.
 */
package app.healthmonitor.ui;

import android.view.View;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity.HealthMonitorActivity;

public final class SwitchToMeasureRunnable implements Runnable {
    @Override
    public void run() {
        HealthMonitorActivity.measureView.setVisibility(View.VISIBLE);
        HealthMonitorActivity.resultView.setVisibility(View.GONE);
        HealthMonitorActivity.measureActionView.setVisibility(View.VISIBLE);
    }
}
