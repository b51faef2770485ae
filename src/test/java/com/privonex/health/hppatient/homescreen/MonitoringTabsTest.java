package com.privonex.health.hppatient.homescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.modules.remote_monitoring.ui.monitoring_on_dashboard.NewRemoteMonitoringOnDashboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.melsavel.HealthDataDashboardFragment;

/**
 * The Health Line and Remote Monitoring tabs open the monitoring dashboard, and the bar goes
 * back to the tab before. The dashboard lists the user's care plans from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MonitoringTabsTest extends HomeTest {

    @Test
    public void remoteMonitoringOpensTheDashboardAndReselectsTheHealthRecord() {
        MelsaVelHome home = signIn(LAURA);
        tapTab(home, R.id.tabRemoteMonitoring);
        Intent started = waitForStart(home, NewRemoteMonitoringOnDashboard.class);
        advance(800);
        assertTrue(home.findViewById(R.id.tabPHR).isSelected());
        assertEquals(R.id.tabPHR, home.selectedTab);
        assertTrue(home.currentFragment instanceof HealthDataDashboardFragment);

        // Laura follows one care plan: its name takes the title's place and the content shows.
        final NewRemoteMonitoringOnDashboard dashboard = start(started);
        waitUntil("the care plan in the title bar", new Condition() {
            public boolean holds() {
                return dashboard.currentPackage != null;
            }
        });
        advance(300);
        assertEquals("Blood pressure care plan", dashboard.titleBar.dropDown.getText().toString());
        assertEquals(View.VISIBLE, dashboard.titleBar.dropDown.getVisibility());
        assertEquals(View.VISIBLE, dashboard.containerView.getVisibility());
        assertEquals(View.GONE, dashboard.statusLayout.getVisibility());
        assertEquals(View.VISIBLE, dashboard.updateTrackerButton.getVisibility());
        assertEquals(3, dashboard.remainingQuestions);
        assertTrue(dashboard.monitoringDashboardFragment.isAdded());
    }

    @Test
    public void healthLineOpensTheDashboardToo() {
        MelsaVelHome home = signIn(PABLO);
        tapTab(home, R.id.tabHealthLine);
        Intent started = waitForStart(home, NewRemoteMonitoringOnDashboard.class);
        advance(800);
        assertTrue(home.findViewById(R.id.tabPHR).isSelected());

        // Pablo follows no care plan: the screen keeps its first status.
        NewRemoteMonitoringOnDashboard dashboard = start(started);
        advance(1000);
        assertTrue(dashboard.monitoringDashboardFragment.isAdded());
        assertEquals(View.VISIBLE, dashboard.statusLayout.getVisibility());
        assertEquals(View.GONE, dashboard.containerView.getVisibility());
        assertEquals(dashboard.getString(R.string.monitoring__text_data_init2), dashboard.lblStatus2.getText().toString());
        assertEquals(dashboard.getString(R.string.remote_monitoring_title_bar_text_2), dashboard.titleBar.titleView.getText().toString());
    }
}
