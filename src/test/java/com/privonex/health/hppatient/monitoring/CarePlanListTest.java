package com.privonex.health.hppatient.monitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.modules.remote_monitoring.activity.MonitoringListActivity;
import com.privonex.health.hppatient.modules.remote_monitoring.activity.MonitoringPlanDetailActivity;
import com.privonex.health.hppatient.modules.remote_monitoring.model.CCPackageModel;
import com.privonex.health.hppatient.modules.remote_monitoring.ui.monitoring_on_dashboard.NewRemoteMonitoringOnDashboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.consultation.dialogs.ConfirmDialog;
import app.melsavel.HealthDataDashboardFragment;
import app.monitoring.logs.TrackerLogFragment;
import app.monitoring.plan.fragment.PlanListFragment;

/** My care plans lists the subscriptions from the server; a plan opens its detail or its dashboard on that plan. */
@RunWith(RobolectricTestRunner.class)
public class CarePlanListTest extends MonitoringTest {

    @Test
    public void myCarePlansListsThePlanAndOpensItsDetailAndItsDashboard() {
        MelsaVelHome home = signIn(LAURA);
        final MonitoringListActivity plans = openCarePlans(home);
        final ListView list = ((PlanListFragment) plans.fragment).getView().<com.privonex.health.hppatient.customview.listview.VerticalListView>findViewById(R.id.verticalListView).getListViewCustom();
        waitUntil("the care plan rows", new Condition() {
            public boolean holds() {
                return list.getAdapter().getCount() == 2;
            }
        });
        assertEquals("Blood pressure care plan", rowText(list, 0, R.id.lblName));
        assertEquals("Blood Pressure, Pulse", rowText(list, 0, R.id.lblTrackers));
        assertEquals("Renewal due", rowText(list, 0, R.id.lblPlanStatus));
        assertEquals("2 tracker entries are pending", rowText(list, 0, R.id.lblPendingTrackerInfo));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.lytBreachedTrackerEntries).getVisibility());
        // The second plan has readings out of range and none pending.
        assertEquals("Diabetes care plan", rowText(list, 1, R.id.lblName));
        assertEquals("Active", rowText(list, 1, R.id.lblPlanStatus));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.lytBreachedTrackerEntries).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.lytPendingTrackerEntry).getVisibility());

        list.getChildAt(1).findViewById(R.id.btnLearnMore).performClick();
        Dialog learnMore = ShadowDialog.getLatestDialog();
        assertTrue(learnMore instanceof ConfirmDialog && learnMore.isShowing());
        learnMore.dismiss();

        list.getChildAt(0).findViewById(R.id.lytMonitoringPlanInfo).performClick();
        Intent detail = waitForStart(plans, MonitoringPlanDetailActivity.class);
        assertEquals("801", ((CCPackageModel) detail.getSerializableExtra("1")).getCcPackageId());

        // View log on the second plan opens the dashboard on that plan, with its trackers and its questions left.
        list.getChildAt(1).findViewById(R.id.btnViewLog).performClick();
        NewRemoteMonitoringOnDashboard dashboard = MonitoringDashboardTest.showsPlan(open(plans, NewRemoteMonitoringOnDashboard.class));
        assertEquals("Diabetes care plan", dashboard.titleBar.dropDown.getText().toString());
        assertEquals("802", ((TrackerLogFragment) dashboard.monitoringDashboardFragment.currentFragment).packageId);
        assertEquals("Blood Sugar", ((TextView) dashboard.findViewById(R.id.lblMonitoredTrackers)).getText().toString());
        assertEquals(0, dashboard.remainingQuestions);
    }

    /** My care plans, from the health record tab's care plan button. */
    static MonitoringListActivity openCarePlans(MelsaVelHome home) {
        ((HealthDataDashboardFragment) home.currentFragment).carePlanButton.performClick();
        return open(home, MonitoringListActivity.class);
    }
}
