package com.privonex.health.hppatient.monitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.modules.remote_monitoring.ui.monitoring_on_dashboard.NewRemoteMonitoringOnDashboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.consultation.dialogs.ConfirmDialog;
import app.monitoring.logs.TrackerLogFragment;
import app.monitoring.plan.fragment.MonitoringPlanDetailFragment;
import app.listdialog.MultiItemListDialog;

import java.util.List;
import java.util.Map;

/**
 * The monitoring dashboard from the Remote Monitoring tab: the plan's pages (its
 * trackers' entry stream, its questions, its details), the update dialog that opens a tracker's
 * entry screen for the plan, and the missed-entry bubble cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class MonitoringDashboardTest extends MonitoringTest {

    /** Signs Laura in and opens the Remote Monitoring tab's dashboard, once it shows her plan. */
    public static NewRemoteMonitoringOnDashboard openDashboard() {
        MelsaVelHome home = signIn(LAURA);
        tapTab(home, R.id.tabRemoteMonitoring);
        return showsPlan(start(waitForStart(home, NewRemoteMonitoringOnDashboard.class)));
    }

    static NewRemoteMonitoringOnDashboard showsPlan(final NewRemoteMonitoringOnDashboard dashboard) {
        waitUntil("the care plan", new Condition() {
            public boolean holds() {
                return dashboard.currentPackage != null;
            }
        });
        final MonitoringPlanDetailFragment plan = (MonitoringPlanDetailFragment) dashboard.monitoringDashboardFragment.planDetailFragment;
        waitUntil("the plan page", new Condition() {
            public boolean holds() {
                advance(100);
                return plan.model != null && plan.model.getSubscription() != null;
            }
        });
        return dashboard;
    }

    @Test
    public void theDashboardShowsThePlansPagesAndItsTrackersOpenTheirEntryScreen() {
        final NewRemoteMonitoringOnDashboard dashboard = openDashboard();
        assertEquals(3, dashboard.monitoringDashboardFragment.tabs.getTabCount());
        assertEquals(3, dashboard.remainingQuestions);
        assertEquals("Blood Pressure, Pulse", ((TextView) dashboard.findViewById(R.id.lblMonitoredTrackers)).getText().toString());
        assertEquals("5 questions to your care team", ((TextView) dashboard.findViewById(R.id.lblMonitoringQuestions)).getText().toString());

        // The log page asked the server for the plan's entry stream (its rows are drawn by the
        // trackers' log adapter).
        final TrackerLogFragment log = (TrackerLogFragment) dashboard.monitoringDashboardFragment.currentFragment;
        assertEquals("801", log.packageId);
        // Its rows: the day, then the plan's Blood Pressure reading (the patient's Weight readings are not in this plan).
        waitUntil("the entry stream", new Condition() {
            public boolean holds() {
                advance(100);
                return log.trackerLogs.size() == 2;
            }
        });
        ListView rows = layOut(log.listView.getListViewCustom());
        assertEquals("10 Dec 2026", rowText(rows, 0, R.id.textViewLogDate));
        assertEquals("128/82", rowText(rows, 1, R.id.textViewLogValue));
        assertEquals("mmHg", rowText(rows, 1, R.id.textViewLogUnit));
        // Opening the dashboard cleared the missed-entry bubble on the server.
        waitUntil("the bubble cleared", new Condition() {
            public boolean holds() {
                return Integer.valueOf(0).equals(unreadCounts("101").get("missedTrackerEntry"));
            }
        });

        dashboard.updateTrackerButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MultiItemListDialog && dialog.isShowing());
        ListView trackers = layOut(((MultiItemListDialog) dialog).itemList.getListViewCustom());
        assertEquals(2, trackers.getAdapter().getCount());
        assertEquals("Blood Pressure", rowText(trackers, 0, R.id.lblTitle));
        trackers.getChildAt(0).performClick();
        advance(300);
        assertTrue(!dialog.isShowing());
        ShadowActivity.IntentForResult entry = shadowOf(dashboard).getNextStartedActivityForResult();
        assertEquals(1990, entry.requestCode);
        assertEquals("1", entry.intent.getStringExtra("TRACKER_ID"));
        assertEquals("801", entry.intent.getStringExtra("packageId"));
    }

    @Test
    public void pickingAnotherPlanInTheDropDownShowsItsPagesAndItsRemainingQuestions() {
        final NewRemoteMonitoringOnDashboard dashboard = openDashboard();
        assertEquals(2, dashboard.titleBar.dropDown.items.size());
        assertEquals(3, dashboard.remainingQuestions);

        // The drop-down's list answers a tap on its second row so.
        dashboard.titleBar.dropDown.selectAdapter.onItemSelected(dashboard.titleBar.dropDown.items.get(1));
        assertEquals("Diabetes care plan", dashboard.titleBar.dropDown.getText().toString());
        assertEquals(0, dashboard.remainingQuestions);
        assertEquals("802", ((TrackerLogFragment) dashboard.monitoringDashboardFragment.currentFragment).packageId);
        waitUntil("the second plan's page", new Condition() {
            public boolean holds() {
                return ((TextView) dashboard.findViewById(R.id.lblMonitoringQuestions)).getText().toString().equals("1 question to your care team");
            }
        });
        assertEquals("Blood Sugar", ((TextView) dashboard.findViewById(R.id.lblMonitoredTrackers)).getText().toString());

        // The title bar's refresh loads the plans again and keeps the picked plan's count.
        final Object shown = dashboard.titleBar.dropDown.selectAdapter;
        dashboard.titleBar.primaryActionIcon.performClick();
        waitUntil("the plans loaded again", new Condition() {
            public boolean holds() {
                return dashboard.titleBar.dropDown.selectAdapter != shown;
            }
        });
        assertEquals("Diabetes care plan", dashboard.titleBar.dropDown.getText().toString());
        assertEquals(0, dashboard.remainingQuestions);
    }

    /** A long press on the patient's own reading offers to delete it; confirmed, the server drops it and the log no longer shows it. */
    @Test
    public void deletingAReadingFromTheLog() {
        NewRemoteMonitoringOnDashboard dashboard = openDashboard();
        final TrackerLogFragment log = (TrackerLogFragment) dashboard.monitoringDashboardFragment.currentFragment;
        waitUntil("the entry stream", new Condition() {
            public boolean holds() {
                advance(100);
                return log.trackerLogs.size() == 2;
            }
        });
        final String reading = log.trackerLogs.get(1).getId();
        assertNotNull(trackerEntry(reading));
        layOut(log.listView.getListViewCustom()).getChildAt(1).performLongClick();
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("Delete reading", confirm.titleText.getText().toString());
        confirm.positiveButton.performClick();
        waitUntil("the reading gone from the log", new Condition() {
            public boolean holds() {
                advance(100);
                return log.trackerLogs.isEmpty();
            }
        });
        assertNull(trackerEntry(reading));
    }

    /** The reading the trackers part of the server holds under this id, or null. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> trackerEntry(String id) {
        try {
            java.lang.reflect.Method data = Class.forName("standin.TrackersApi").getDeclaredMethod("data");
            data.setAccessible(true);
            for (Map<String, Object> e : (List<Map<String, Object>>) ((Map<String, Object>) data.invoke(null)).get("entries")) {
                if (id.equals(String.valueOf(e.get("id")))) {
                    return e;
                }
            }
            return null;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
