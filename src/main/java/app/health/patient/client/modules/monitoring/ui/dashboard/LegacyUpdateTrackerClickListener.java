package app.health.patient.client.modules.monitoring.ui.dashboard;

import android.view.View;

import app.monitoring.logs.TrackerLogFragment;

import com.privonex.health.hppatient.modules.remote_monitoring.ui.monitoring_on_dashboard.RemoteMonitoringOnDashboard;

/** The older dashboard's update button: the log page's list of the plan's trackers. */
public class LegacyUpdateTrackerClickListener implements View.OnClickListener {
    public final RemoteMonitoringOnDashboard activity;

    public LegacyUpdateTrackerClickListener(RemoteMonitoringOnDashboard activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.contentFragment != null && activity.contentFragment.currentFragment instanceof TrackerLogFragment) {
            ((TrackerLogFragment) activity.contentFragment.currentFragment).showUpdateDialog();
        }
    }
}
