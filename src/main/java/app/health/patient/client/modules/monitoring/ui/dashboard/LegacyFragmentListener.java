package app.health.patient.client.modules.monitoring.ui.dashboard;

import com.privonex.health.hppatient.modules.remote_monitoring.ui.monitoring_on_dashboard.RemoteMonitoringOnDashboard;

/** What LegacyMonitoringDashboardFragment tells its screen; it keeps the screen that hosts it. */
public class LegacyFragmentListener {
    public final RemoteMonitoringOnDashboard activity;

    public LegacyFragmentListener(RemoteMonitoringOnDashboard activity) {
        this.activity = activity;
    }
}
