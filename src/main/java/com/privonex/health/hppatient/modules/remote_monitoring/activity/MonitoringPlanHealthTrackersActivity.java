package com.privonex.health.hppatient.modules.remote_monitoring.activity;

import androidx.fragment.app.Fragment;

import app.monitoring.plan.fragment.MonitoringPlanHealthTrackersFragment;

import com.midoctor24h.midoctor24h.R;

/** The trackers a care plan monitors, with their logging and monitoring frequency and control range. */
public class MonitoringPlanHealthTrackersActivity extends MonitoringPlanActivity {

    @Override
    public Fragment createFragment() {
        return new MonitoringPlanHealthTrackersFragment();
    }

    @Override
    public int getTitleResourceId() {
        return R.string.monitoring_plan_health_trackers_title;
    }

    @Override
    public String getActivityId() {
        return "MonitoringPlanHealthTrackersActivity";
    }
}
