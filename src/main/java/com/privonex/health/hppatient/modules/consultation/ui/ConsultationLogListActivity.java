/*
 * Hosts the consultation log list. onCreate lets BaseActivity set up the screen and puts a fresh
 * ConsultationLogFragment into fragmentContainer. It then gives the toolbar a back icon, the log
 * title and its progress layout, and sends toolbar action clicks to a ConsultationLogCallback
 * built on this activity.
 */
package com.privonex.health.hppatient.modules.consultation.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.consultation.logdetail.ConsultationLogCallback;
import app.consultation.logdetail.ConsultationLogFragment;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;

import app.toolbar.ToolbarHelper;

public class ConsultationLogListActivity extends BaseActivity {
    public ConsultationLogFragment listFragment;

    @Override
    public String getActivityId() {
        return "ConsultationLogListActivity";
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_consultation_log_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listFragment = new ConsultationLogFragment();
        Bundle bundle = new Bundle();
        // The fragment gets an empty arguments bundle, so nothing is passed to it from here.
        listFragment.setArguments(bundle);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // This uses replace rather than add, so any fragment already in the container is removed
        // instead of stacked under the new one.
        ft.replace(R.id.fragmentContainer, listFragment);
        ft.commit();

        ToolbarHelper toolbarHelper = new ToolbarHelper(this);
        toolbarHelper.setIcons(R.drawable.logo_back, 0,0,0);
        toolbarHelper.setTitle(R.string.log_consultatin);
        setProgressViewLayout(toolbarHelper.progressLayout);
        ConsultationLogCallback actionHolder = new ConsultationLogCallback(this);
        toolbarHelper.setOnActionClickListener(actionHolder);
    }
}
