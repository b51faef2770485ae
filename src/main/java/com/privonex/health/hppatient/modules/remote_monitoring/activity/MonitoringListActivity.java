package com.privonex.health.hppatient.modules.remote_monitoring.activity;

import androidx.fragment.app.Fragment;

import app.monitoring.plan.fragment.PlanListFragment;

import com.midoctor24h.midoctor24h.R;

/** My care plans (the PHR tab's care plan button): the user's subscriptions, each opening its dashboard or its detail. */
public class MonitoringListActivity extends MonitoringPlanActivity {

    @Override
    public Fragment createFragment() {
        return new PlanListFragment();
    }

    @Override
    public int getTitleResourceId() {
        return R.string.monitoring_plan_listing_title;
    }

    @Override
    public String getActivityId() {
        return "MonitoringListActivity";
    }
}
