package app.health.patient.client.modules.monitoring.ui.dashboard;

import app.monitoring.loader.PackageLoaderSingleton;
import app.prefs.PreferenceStore;
import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.remote_monitoring.ui.monitoring_on_dashboard.NewRemoteMonitoringOnDashboard;

/** The dashboard's title bar: back leaves the screen, its action icon loads the care plans again. */
public class TitleBarRefreshListener implements ToolbarHelper.ActivityCallback {
    public final NewRemoteMonitoringOnDashboard activity;

    public TitleBarRefreshListener(NewRemoteMonitoringOnDashboard activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }

    @Override
    public void onActionClick() {
        PackageLoaderSingleton.getInstance().load(activity, PreferenceStore.getUserAuthToken(activity),
                new DashboardLoadCallback(activity));
    }
}
