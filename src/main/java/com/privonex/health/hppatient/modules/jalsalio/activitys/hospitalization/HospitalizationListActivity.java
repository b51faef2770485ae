/*
 * Shows the list of hospitalizations. onCreate puts a HospitalizationListFragment in the container
 * with "canAddHospitalizationFromList" set to false, so adding is offered through this activity's
 * own floating btnAddItem button. That button is wired to AddItemClickListener. The toolbar has a
 * back icon and the list title, and its clicks go to HospitalizationListNavListener. Both
 * listeners receive this activity.
 */
package com.privonex.health.hppatient.modules.jalsalio.activitys.hospitalization;

import android.os.Bundle;

import app.shared.health.patient.modules.phr.activities.hospitalization.AddItemClickListener;
import app.shared.health.patient.modules.phr.activities.hospitalization.HospitalizationListNavListener;
import app.shared.health.patient.modules.phr.fragments.hospitalization.HospitalizationListFragment;
import app.toolbar.ToolbarHelper;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.floatingcircular.FloatingCircleButton;

public class HospitalizationListActivity extends BaseActivity {
    public HospitalizationListFragment fragment;
    public FloatingCircleButton addButton;


    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_hospitalization_list;
    }

    @Override
    public String getActivityId() {
        return "HospitalizationListActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragment = new HospitalizationListFragment();
        Bundle fragmentBundle = new Bundle();
        // The flag is always false from this screen. The add action lives on the activity's
        // floating button.
        fragmentBundle.putBoolean("canAddHospitalizationFromList", false);
        fragment.setArguments(fragmentBundle);

        FragmentManager fragmentManagerCompat = getSupportFragmentManager();
        FragmentTransaction fragmentTransactionCompat = fragmentManagerCompat.beginTransaction();
        fragmentTransactionCompat.replace(R.id.fragmentContainer, fragment);
        fragmentTransactionCompat.commit();

        // The button is looked up in the activity's layout rather than the fragment's, so
        // R.layout.activity_hospitalization_list must contain btnAddItem.
        addButton = (FloatingCircleButton) findViewById(R.id.btnAddItem);

        ToolbarHelper toolbarHelper = new ToolbarHelper(this);
        toolbarHelper.setIcons(R.drawable.logo_back, 0, 0, 0);
        toolbarHelper.setTitle(R.string.hospitalization_list_title);
        setProgressViewLayout(toolbarHelper.toolbarView);
        toolbarHelper.setIconClickListener(new HospitalizationListNavListener(this));

        addButton.setOnClickListener(new AddItemClickListener(this));
    }
}
