package com.privonex.health.hppatient.modules.remote_monitoring.activity;

import androidx.fragment.app.Fragment;

import app.monitoring.plan.fragment.MonitoringPlanDetailFragment;

import com.midoctor24h.midoctor24h.R;

/** One care plan: its info, monitored trackers, subscription and questions; the title becomes the plan's name. */
public class MonitoringPlanDetailActivity extends MonitoringPlanActivity {

    @Override
    public Fragment createFragment() {
        return new MonitoringPlanDetailFragment();
    }

    @Override
    public int getTitleResourceId() {
        return R.string.monitoring_plan_detail_title;
    }

    @Override
    public String getActivityId() {
        return "MonitoringPlanDetailActivity";
    }
}
