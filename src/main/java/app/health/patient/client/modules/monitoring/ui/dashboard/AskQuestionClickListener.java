package app.health.patient.client.modules.monitoring.ui.dashboard;

import android.content.Intent;
import android.view.View;

import app.monitoring.logs.TrackerLogFragment;
import app.prefs.PreferenceStore;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.askquestions.ui.AskNewQuestion;
import com.privonex.health.hppatient.modules.remote_monitoring.ui.monitoring_on_dashboard.NewRemoteMonitoringOnDashboard;
import com.privonex.health.hppatient.modules.selectdoctor.ui.SelectDoctorMainList;

/**
 * The dashboard's ask-question and update-tracker buttons (one shared listener): the update button
 * opens the log page's tracker list; the ask button, like the questions list's empty-state button,
 * picks a doctor first on flavour "1" (request 1984), and on the other flavours opens the question
 * form for the organisation and the current plan (request 1983).
 */
public class AskQuestionClickListener implements View.OnClickListener {
    public final NewRemoteMonitoringOnDashboard activity;

    public AskQuestionClickListener(NewRemoteMonitoringOnDashboard activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnUpdateTracker) {
            // The update button lists the plan's trackers (the log page's update dialog).
            if (activity.monitoringDashboardFragment != null && activity.monitoringDashboardFragment.currentFragment instanceof TrackerLogFragment) {
                ((TrackerLogFragment) activity.monitoringDashboardFragment.currentFragment).showUpdateDialog();
            }
            return;
        }
        if (v.getId() != R.id.btnAskQuestion) {
            return;
        }
        Intent i;
        if (activity.getString(R.string.product_flavor_code).equalsIgnoreCase("1")) {
            i = new Intent(activity, SelectDoctorMainList.class);
            i.putExtra("FROM", "QUESTIONS");
            activity.startActivityForResult(i, 1984);
        } else {
            i = new Intent(activity, AskNewQuestion.class);
            i.putExtra("ORGANIZATIONID", PreferenceStore.getOrganizationId(activity));
            i.putExtra("packageId", activity.currentPackage != null ? activity.currentPackage.getCcPackageId() : activity.packageId);
            activity.startActivityForResult(i, 1983);
        }
    }
}
