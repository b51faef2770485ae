package app.health.patient.client.modules.monitoring.ui.dashboard;

import com.privonex.health.hppatient.modules.remote_monitoring.ui.monitoring_on_dashboard.NewRemoteMonitoringOnDashboard;

/** What MonitoringDashboardFragment tells its screen; it keeps the screen that hosts it. */
public class DashboardFragmentListener {
    public final NewRemoteMonitoringOnDashboard activity;

    public DashboardFragmentListener(NewRemoteMonitoringOnDashboard activity) {
        this.activity = activity;
    }
}
