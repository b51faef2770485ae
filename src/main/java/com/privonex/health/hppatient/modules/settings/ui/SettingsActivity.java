package com.privonex.health.hppatient.modules.settings.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.toolbar.ToolbarHelper;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.home.aboutcontinuouscare.AboutMelsaVel;

/**
 * Settings from the drawer. Its one row opens the About page.
 */
public class SettingsActivity extends BaseActivity {
    public ToolbarHelper toolbarHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbarHelper = new ToolbarHelper(this);
        toolbarHelper.setIcons(R.drawable.logo_back, 0, 0, 0);
        toolbarHelper.setTitle(R.string.home_Settings);
        progressViewLayout = toolbarHelper.progressLayout;
        setProgressViewLayout(progressViewLayout);

        findViewById(R.id.rowAbout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingsActivity.this, AboutMelsaVel.class));
            }
        });
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_settings;
    }

    @Override
    public String getActivityId() {
        return "SettingsActivity";
    }
}
