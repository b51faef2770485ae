package com.privonex.health.hppatient.homescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.modules.remote_monitoring.ui.monitoring_on_dashboard.NewRemoteMonitoringOnDashboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.melsavel.HealthDataDashboardFragment;

/** C2: the Health Line and Remote Monitoring tabs open the monitoring dashboard, and the bar goes back to the tab before. */
@RunWith(RobolectricTestRunner.class)
public class C2MonitoringTabsTest extends HomeTest {

    @Test
    public void remoteMonitoringOpensTheDashboardAndReselectsTheHealthRecord() {
        MelsaVelHome home = signIn(LAURA);
        tapTab(home, R.id.tabRemoteMonitoring);
        waitForStart(home, NewRemoteMonitoringOnDashboard.class);
        advance(800);
        assertTrue(home.findViewById(R.id.tabPHR).isSelected());
        assertEquals(R.id.tabPHR, home.selectedTab);
        assertTrue(home.currentFragment instanceof HealthDataDashboardFragment);
    }

    @Test
    public void healthLineOpensTheDashboardToo() {
        MelsaVelHome home = signIn(LAURA);
        tapTab(home, R.id.tabHealthLine);
        waitForStart(home, NewRemoteMonitoringOnDashboard.class);
        advance(800);
        assertTrue(home.findViewById(R.id.tabPHR).isSelected());
    }
}
