package com.privonex.health.hppatient.modules.remote_monitoring.activity;

import androidx.fragment.app.Fragment;

import app.monitoring.plan.fragment.PlanInfoFragment;

import com.midoctor24h.midoctor24h.R;

/** A care plan's description, care team, instructions and FAQ. */
public class MonitoringPlanInfoActivity extends MonitoringPlanActivity {

    @Override
    public Fragment createFragment() {
        return new PlanInfoFragment();
    }

    @Override
    public int getTitleResourceId() {
        return R.string.monitoring_plan_info_title;
    }

    @Override
    public String getActivityId() {
        return "MonitoringPlanInfoActivity";
    }
}
