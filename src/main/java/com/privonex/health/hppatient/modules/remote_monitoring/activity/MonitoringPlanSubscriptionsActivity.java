package com.privonex.health.hppatient.modules.remote_monitoring.activity;

import androidx.fragment.app.Fragment;

import app.monitoring.plan.fragment.SubscriptionDetailsFragment;

import com.midoctor24h.midoctor24h.R;

/** A care plan's subscription: status, price, validity, days to expiry, invoices, and renewal for the statuses that allow it. */
public class MonitoringPlanSubscriptionsActivity extends MonitoringPlanActivity {

    @Override
    public Fragment createFragment() {
        return new SubscriptionDetailsFragment();
    }

    @Override
    public int getTitleResourceId() {
        return R.string.monitoring_plan_subscriptions_title;
    }

    @Override
    public String getActivityId() {
        return "MonitoringPlanSubscriptionsActivity";
    }
}
