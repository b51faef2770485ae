package app.health.patient.client.modules.monitoring.ui.dashboard;

import app.monitoring.loader.PackageLoaderSingleton;

import com.privonex.health.hppatient.controller.AppController;
import com.privonex.health.hppatient.modules.remote_monitoring.ui.monitoring_on_dashboard.RemoteMonitoringOnDashboard;
import com.privonex.health.hppatient.modules.remote_monitoring.ui.monitoring_on_dashboard.models.PackagesInfoForUser;

import java.io.IOException;

/** Reads the care plan subscriptions reply and hands them to the older dashboard screen. */
public class LegacyLoadCallback implements PackageLoaderSingleton.ResponseListener {
    public final RemoteMonitoringOnDashboard activity;

    public LegacyLoadCallback(RemoteMonitoringOnDashboard activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            activity.populateSubscriptions(AppController.getObjectMapper().readValue(response, PackagesInfoForUser.class));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Object error) {
    }
}
