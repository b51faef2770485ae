/*
 * Shows a provider list by hosting an HpListFragment in fragmentContainer, optionally seeding the
 * stored search filter from the launching Intent's "TYPE" extra first. onCreate seeds the filter,
 * swaps in the fragment and sets up the toolbar. onActivityResult rebuilds the fragment when
 * request code 1991 returns. Back clears the filter. The activity publishes itself through static
 * fields, so other classes can reach the live screen, but these fields keep pointing at it after
 * it is destroyed.
 */
package com.privonex.health.hppatient.modules.hplist.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.hplist.ui.HpListFragment;
import app.core.shared.main.modules.providers.ui.TypeSelectionListener;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;
import app.toolbar.ToolbarHelper;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;

public class HPListTypeList extends BaseActivity {

    /**
     * Static, so the toolbar of the most recently created instance is shared across the process.
     */
    public static ToolbarHelper titleBar;
    public View progressView;
    public Fragment currentFragment = null;
    public static BaseActivity activity;

    public static HPListTypeList instance;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        PreferenceStore.getSearchFilter(activity);

        // For request code 1991 the fragment is replaced with a new HpListFragment whatever
        // resultCode is; other request codes leave the current fragment as is.
        if (requestCode == 1991) {

            currentFragment = new HpListFragment();

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.fragmentContainer, currentFragment);

            // Allowing state loss lets the commit run even after state has been saved, where
            // commit() would throw; the transaction may then be lost if the activity is restored.
            transaction.commitAllowingStateLoss();

        }
    }

    @Override
    public String getActivityId() {
        return "HPListTypeList";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = HPListTypeList.this;
        activity = HPListTypeList.this;
        // The filter is written only when both the extras and "TYPE" are present, giving a value
        // like "-1,-1,-1,X" for TYPE "X"; otherwise the stored filter is left untouched.
        if(getIntent().getExtras()!=null){
            if(getIntent().getExtras().getString("TYPE")!=null){
                PreferenceStore.setSearchFilter(HPListTypeList.this, "-1,-1,-1,"+ getIntent().getExtras().getString("TYPE"));
            }
        }

        AppUtils.cachedString = (HPListTypeList.this.getClass().getSimpleName());

        currentFragment = new HpListFragment();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        transaction.replace(R.id.fragmentContainer, currentFragment);
        transaction.commitAllowingStateLoss();


        titleBar = new ToolbarHelper(this);
        titleBar.setStartDrawable(R.drawable.ic_drawer, 0, 0, 0);
        titleBar.appBar.setElevation(0.0F);
        titleBar.setTitle(R.string.select_a_provider);

        progressView = titleBar.view;
        setProgressViewLayout(progressView);

        // Back handling on the toolbar goes to TypeSelectionListener, not onBackPressed, so the
        // filter reset there does not run from the toolbar.
        titleBar.setBackClickListener(new TypeSelectionListener(HPListTypeList.this));
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_appointment_main_list;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Resets the filter to an empty string so a later launch without a "TYPE" extra does not
        // inherit this one.
        PreferenceStore.setSearchFilter(HPListTypeList.this, "");
        finish();
    }

}
