package com.privonex.health.hppatient.monitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.listview.VerticalListView;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.modules.remote_monitoring.activity.MonitoringListActivity;
import com.privonex.health.hppatient.modules.remote_monitoring.activity.MonitoringPlanDetailActivity;
import com.privonex.health.hppatient.modules.remote_monitoring.activity.MonitoringPlanHealthTrackersActivity;
import com.privonex.health.hppatient.modules.remote_monitoring.activity.MonitoringPlanInfoActivity;
import com.privonex.health.hppatient.modules.remote_monitoring.activity.MonitoringPlanSubscriptionsActivity;
import com.privonex.health.hppatient.modules.remote_monitoring.model.CCPackageModel;
import com.privonex.health.hppatient.payment.AppPaymentGatewayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * A plan's detail (trackers, subscription, about, questions) and its info, trackers and
 * subscription screens; renewal opens the payment for the statuses the code names.
 */
@RunWith(RobolectricTestRunner.class)
public class CarePlanDetailTest extends MonitoringTest {

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static ListView list(Activity screen) {
        return layOut(((VerticalListView) screen.findViewById(R.id.verticalListView)).getListViewCustom());
    }

    /** Signs in, opens my care plans and the plan's detail from its row. */
    static MonitoringPlanDetailActivity openPlanDetail() {
        MelsaVelHome home = signIn(LAURA);
        MonitoringListActivity plans = CarePlanListTest.openCarePlans(home);
        final ListView rows = ((VerticalListView) plans.findViewById(R.id.verticalListView)).getListViewCustom();
        waitUntil("the care plan row", new Condition() {
            public boolean holds() {
                return rows.getAdapter().getCount() == 2;
            }
        });
        layOut(rows).getChildAt(0).findViewById(R.id.lytMonitoringPlanInfo).performClick();
        final MonitoringPlanDetailActivity detail = open(plans, MonitoringPlanDetailActivity.class);
        waitUntil("the plan's details", new Condition() {
            public boolean holds() {
                return text(detail, R.id.lblMonitoringQuestions).length() > 0
                        && text(detail, R.id.lblMonitoredTrackers).length() > 0;
            }
        });
        return detail;
    }

    @Test
    public void theDetailLeadsToInfoTrackersAndSubscriptionWhoseRenewalOpensThePayment() {
        MonitoringPlanDetailActivity detail = openPlanDetail();
        assertEquals("Blood pressure care plan", detail.header.titleText.getText().toString());
        assertEquals("Blood Pressure, Pulse", text(detail, R.id.lblMonitoredTrackers));
        assertEquals("USD 20 (Monthly) - Renewal due", text(detail, R.id.lblSubscriptionDetails));
        assertEquals("5 questions to your care team", text(detail, R.id.lblMonitoringQuestions));
        assertEquals("Monitored by Cardiology team, Nurse line", text(detail, R.id.lblMonitoredBy));

        detail.findViewById(R.id.lytPlanInfo).performClick();
        final MonitoringPlanInfoActivity info = open(detail, MonitoringPlanInfoActivity.class);
        waitUntil("the care team", new Condition() {
            public boolean holds() {
                return ((ViewGroup) info.findViewById(R.id.lstTeam)).getChildCount() == 2;
            }
        });
        assertEquals(2, ((ViewGroup) info.findViewById(R.id.lstInstructions)).getChildCount());
        assertEquals("Who sees my readings?", text(info, R.id.lblQuestion));

        detail.findViewById(R.id.lytMonitoredTrackers).performClick();
        final MonitoringPlanHealthTrackersActivity trackers = open(detail, MonitoringPlanHealthTrackersActivity.class);
        waitUntil("the monitored trackers", new Condition() {
            public boolean holds() {
                return list(trackers).getAdapter().getCount() == 2;
            }
        });
        assertEquals("Pulse", rowText(list(trackers), 1, R.id.lblTrackerName));
        assertEquals("Update DAILY", rowText(list(trackers), 1, R.id.lblTrackerUpdates));

        detail.findViewById(R.id.lytSubscriptionDetails).performClick();
        final MonitoringPlanSubscriptionsActivity subscription = open(detail, MonitoringPlanSubscriptionsActivity.class);
        waitUntil("the invoices", new Condition() {
            public boolean holds() {
                return list(subscription).getAdapter().getCount() == 2;
            }
        });
        assertEquals("Renewal due", text(subscription, R.id.lblSubscriptionStatus));
        assertEquals("Expires in 5 days", text(subscription, R.id.lblTimeToExpire));
        assertEquals("01 Dec 2026 - 31 Dec 2026", text(subscription, R.id.lblValidatity));
        assertEquals("Free (Monthly)", rowText(list(subscription), 1, R.id.lblSubscription));

        subscription.findViewById(R.id.textRenew).performClick();
        Intent pay = waitForStart(subscription, AppPaymentGatewayActivity.class);
        assertEquals("801", ((CCPackageModel) pay.getSerializableExtra("MODEL")).getCcPackageId());
        assertEquals("Monthly", pay.getStringExtra("paymentFrequency"));
    }

    @Test
    public void theAdherenceRingShowsWithItsIcon() {
        MonitoringPlanDetailActivity detail = openPlanDetail();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.prgsTrackerAdherence).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.imgTrackersAdherenceIcon).getVisibility());
    }

    @Test
    public void renewalIsOfferedOnlyForStatusesEightAndTen() {
        Map<String, Object> sub = monitoringList("subscriptions").get(0);
        sub.put("subscriptionStatus", 2);
        sub.put("noOfDaysRemaining", 1);
        MonitoringPlanDetailActivity detail = openPlanDetail();
        detail.findViewById(R.id.lytSubscriptionDetails).performClick();
        final MonitoringPlanSubscriptionsActivity active = open(detail, MonitoringPlanSubscriptionsActivity.class);
        waitUntil("the subscription", new Condition() {
            public boolean holds() {
                return text(active, R.id.lblSubscriptionStatus).equals("Active");
            }
        });
        assertEquals("Expires in 1 day", text(active, R.id.lblTimeToExpire));
        active.findViewById(R.id.textRenew).performClick();
        assertNull(shadowOf(active).getNextStartedActivity());

        sub.put("subscriptionStatus", 10);
        detail.findViewById(R.id.lytSubscriptionDetails).performClick();
        final MonitoringPlanSubscriptionsActivity expired = open(detail, MonitoringPlanSubscriptionsActivity.class);
        waitUntil("the subscription", new Condition() {
            public boolean holds() {
                return text(expired, R.id.lblSubscriptionStatus).equals("Expired");
            }
        });
        expired.findViewById(R.id.textRenew).performClick();
        waitForStart(expired, AppPaymentGatewayActivity.class);
    }
}
