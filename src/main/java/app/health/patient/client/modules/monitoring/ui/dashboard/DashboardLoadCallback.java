package app.health.patient.client.modules.monitoring.ui.dashboard;

import app.monitoring.loader.PackageLoaderSingleton;

import com.privonex.health.hppatient.modules.brivavio.models.MyTrackerModel;
import com.privonex.health.hppatient.modules.remote_monitoring.model.CCPackageModel;
import com.privonex.health.hppatient.modules.remote_monitoring.model.CCPackageSubscriptionModel;
import com.privonex.health.hppatient.modules.remote_monitoring.model.MonitoredTrackablesModel;
import com.privonex.health.hppatient.modules.remote_monitoring.ui.monitoring_on_dashboard.NewRemoteMonitoringOnDashboard;
import com.privonex.health.hppatient.modules.remote_monitoring.ui.monitoring_on_dashboard.models.PackagesInfoForUser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Reads the care plan subscriptions reply and hands them to the dashboard screen. */
public class DashboardLoadCallback implements PackageLoaderSingleton.ResponseListener {
    public final NewRemoteMonitoringOnDashboard activity;

    public DashboardLoadCallback(NewRemoteMonitoringOnDashboard activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        PackagesInfoForUser info = new PackagesInfoForUser();
        try {
            JSONObject object = new JSONObject(response);
            info.setStatus(object.optBoolean("status"));
            JSONArray list = object.optJSONArray("ccPackageSubscriptionList");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                JSONObject pkg = item.optJSONObject("melsaVelPackage");
                CCPackageModel packageModel = new CCPackageModel();
                if (pkg != null) {
                    packageModel.setCcPackageId(pkg.optString("ccPackageId"));
                    packageModel.setName(pkg.optString("name"));
                    packageModel.setDescription(pkg.optString("description"));
                    packageModel.setHasMonitoringQuestions(pkg.optInt("hasMonitoringQuestions"));
                }
                CCPackageSubscriptionModel subscription = new CCPackageSubscriptionModel();
                subscription.setMelsaVelPackage(packageModel);
                subscription.setRemainingQuestionsCount(item.optInt("remainingQuestionsCount"));
                JSONArray trackables = item.optJSONArray("trackables");
                for (int t = 0; trackables != null && t < trackables.length(); t++) {
                    JSONObject item2 = trackables.getJSONObject(t);
                    JSONObject trackable = item2.optJSONObject("trackable");
                    MyTrackerModel tracker = new MyTrackerModel();
                    if (trackable != null) {
                        tracker.setId(trackable.optString("id"));
                        tracker.setName(trackable.optString("name"));
                        tracker.setTrackerDisplayName(trackable.optString("trackerDisplayName"));
                    }
                    MonitoredTrackablesModel monitored = new MonitoredTrackablesModel();
                    monitored.setTrackable(tracker);
                    monitored.setLoggingFrequency(item2.optString("loggingFrequency"));
                    monitored.setMonitoringFrequency(item2.optString("monitoringFrequency"));
                    subscription.getTrackables().add(monitored);
                }
                info.getCcPackageSubscriptionList().add(subscription);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        activity.populateSubscriptions(info);
    }

    @Override
    public void onError(Object error) {
    }
}
