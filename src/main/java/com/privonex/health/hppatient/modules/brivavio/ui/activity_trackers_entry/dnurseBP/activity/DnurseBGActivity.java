/*
 * Shows one connection fragment in fragmentContainer under a header bar that has only a back icon.
 * onCreate reads ARGUMENT_CALLING_FROM into callingFrom, adds the fragment only on a fresh start,
 * and then builds the header bar, whose navigation goes to a DnurseBGFinishCallback built with
 * this activity.
 */
package com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.dnurseBP.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.trackers.dnurse.callback.DnurseBGFinishCallback;
import app.trackers.dnurse.ui.DnurseConnectionFragment;
import app.toolbar.ToolbarHelper;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;

import java.util.Objects;

/**
 * This class hosts the Dnurse device fragment
 */
public class DnurseBGActivity extends BaseActivity {

    // Header bar
    public ToolbarHelper headerBar;
    public int callingFrom;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_dnurse_bp;
    }

    @Override
    public String getActivityId() {
        return "DnurseBGActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the extra is absent.
        callingFrom = getIntent().getIntExtra("ARGUMENT_CALLING_FROM", 0);

        // A new connection fragment with no arguments replaces the content of fragmentContainer on
        // a fresh start; a restored activity keeps its restored fragment.
        if (savedInstanceState == null) {
            DnurseConnectionFragment mainFragment = new DnurseConnectionFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            Objects.requireNonNull(fragmentManager);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragmentContainer, mainFragment);
            // A plain commit is enough here because it runs inside onCreate, before any state is
            // saved.
            fragmentTransaction.commit();
        }

        headerBar = new ToolbarHelper(this);
        // Only the first of the four icon slots, back, is filled.
        headerBar.setIcons(R.drawable.logo_back, 0, 0, 0);
        headerBar.setTitle(R.string.dnurse_device_title);
        setProgressViewLayout(headerBar.progressView);
        headerBar.setNavigationListener(new DnurseBGFinishCallback(this));


    }
}
