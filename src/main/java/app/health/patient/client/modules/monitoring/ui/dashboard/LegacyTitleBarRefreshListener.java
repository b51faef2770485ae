package app.health.patient.client.modules.monitoring.ui.dashboard;

import app.monitoring.loader.PackageLoaderSingleton;
import app.prefs.PreferenceStore;
import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.remote_monitoring.ui.monitoring_on_dashboard.RemoteMonitoringOnDashboard;

/** The older dashboard's title bar: back leaves the screen, its action icon loads the care plans again. */
public class LegacyTitleBarRefreshListener implements ToolbarHelper.ActivityCallback {
    public final RemoteMonitoringOnDashboard activity;

    public LegacyTitleBarRefreshListener(RemoteMonitoringOnDashboard activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }

    @Override
    public void onActionClick() {
        PackageLoaderSingleton.getInstance().load(activity, PreferenceStore.getUserAuthToken(activity),
                new LegacyLoadCallback(activity));
    }
}
