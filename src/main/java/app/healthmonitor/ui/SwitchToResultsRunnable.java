/*
 * Switches the monitor screen to results mode through HealthMonitorActivity's static views:
 * results shown, measure and action views hidden.
 */
package app.healthmonitor.ui;

import android.view.View;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity.HealthMonitorActivity;

public final class SwitchToResultsRunnable implements Runnable {
    @Override
    public void run() {
        HealthMonitorActivity.measureView.setVisibility(View.GONE);
        HealthMonitorActivity.resultView.setVisibility(View.VISIBLE);
        HealthMonitorActivity.measureActionView.setVisibility(View.GONE);
    }
}
