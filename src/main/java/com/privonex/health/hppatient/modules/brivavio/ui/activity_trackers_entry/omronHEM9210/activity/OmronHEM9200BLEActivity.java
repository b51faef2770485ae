package com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.omronHEM9210.activity;

import android.os.Bundle;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;

import app.ble.gatt.BleScanner;
import app.toolbar.ToolbarHelper;
import app.tracker.omron.ble.OmronConnectionListener;
import app.tracker.omron.connect.OmronHem9200ConnectionFragment;

/**
 * Hosts the Omron HEM-9200 cuff's connection fragment, then its data collection fragment. The
 * fragments share the host's scanner; the title bar's scan icon starts or stops the scan and its
 * back icon closes the screen. NAVIGATION_FROM 1 hands the readings back to the opener; any other
 * value stores and uploads them.
 */
public class OmronHEM9200BLEActivity extends BaseActivity {
    public BleScanner bleScanner;
    public ToolbarHelper toolbarTitle;
    public OmronHem9200ConnectionFragment connectionFragment;
    public int navigationFrom;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_add_blood_pressure_tracker_entry;
    }

    @Override
    public String getActivityId() {
        return "OmronHEM9200BLEActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbarTitle = new ToolbarHelper(this);
        toolbarTitle.setTitle(R.string.omron);
        toolbarTitle.setDrawables(R.drawable.logo_back, 0, 0, 0);
        setProgressViewLayout(progressViewLayout = toolbarTitle.progressView);
        toolbarTitle.setNavigationListener(new OmronConnectionListener(this));
        navigationFrom = getIntent().getIntExtra("NAVIGATION_FROM", 0);

        if (savedInstanceState == null) {
            connectionFragment = new OmronHem9200ConnectionFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("NAVIGATION_FROM", navigationFrom);
            connectionFragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, connectionFragment).commitAllowingStateLoss();
        } else if (getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof OmronHem9200ConnectionFragment) {
            connectionFragment = (OmronHem9200ConnectionFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        }
    }
}
