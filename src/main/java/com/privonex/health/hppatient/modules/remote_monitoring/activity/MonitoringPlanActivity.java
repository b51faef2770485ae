package com.privonex.health.hppatient.modules.remote_monitoring.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.toolbar.ToolbarHelper;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;

/**
 * What the care plan screens share: a title bar whose back icon leaves, and one fragment that gets
 * the intent's extras ("1" the CCPackageModel, "2" the package id) as its arguments.
 */
public abstract class MonitoringPlanActivity extends BaseActivity {
    public ToolbarHelper header;
    public Fragment fragment;

    public abstract Fragment createFragment();

    public abstract int getTitleResourceId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        header = new ToolbarHelper(this);
        header.setIcons(R.drawable.logo_back, 0, 0, 0);
        header.setTitle(getTitleResourceId());
        setProgressViewLayout(header.progressView);

        fragment = createFragment();
        fragment.setArguments(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.monitoringPlanContainer, fragment).commit();
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_monitoring_plan;
    }
}
