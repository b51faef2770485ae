/*
 * Hosts the add-or-edit hospitalization screen. onCreate reads an optional HospitalizationModel
 * from the "HOSPITALIZATION" extra and hands it, even when null, to a new
 * AddHospitalizationFragment placed in the container. A null model gives the add title and a model
 * gives the edit title. Activity results and back presses are passed to that fragment, so both
 * depend on onCreate having created it.
 */
package com.privonex.health.hppatient.modules.jalsalio.activitys.hospitalization;

import android.content.Intent;
import android.os.Bundle;

import app.shared.health.patient.modules.phr.activities.hospitalization.AddHospitalizationNavListener;
import app.jalsalio.hospitalization.add.AddHospitalizationFragment;
import app.toolbar.ToolbarHelper;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.modules.jalsalio.models.hospitalization.HospitalizationModel;

public class AddHospitalizationActivity extends BaseActivity {
    public AddHospitalizationFragment fragment;
    public HospitalizationModel hospitalization;

    public ToolbarHelper toolbarHelper;
    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_add_hospitalization;
    }

    @Override
    public String getActivityId() {
        return "AddHospitalizationActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The instanceof test already excludes null. An extra of any other type leaves
        // hospitalization null, so the screen opens in add mode.
        if (getIntent() != null && getIntent().getSerializableExtra("HOSPITALIZATION") != null && getIntent().getSerializableExtra("HOSPITALIZATION") instanceof HospitalizationModel) {
            hospitalization = (HospitalizationModel) getIntent().getSerializableExtra("HOSPITALIZATION");
        }

        fragment = new AddHospitalizationFragment();
        Bundle fragmentBundle = new Bundle();
        // The null case is passed on as well, so the fragment sees the same add-or-edit choice as
        // the toolbar title.
        fragmentBundle.putSerializable("HOSPITALIZATION", hospitalization);
        fragment.setArguments(fragmentBundle);

        FragmentManager fragmentManagerCompat = getSupportFragmentManager();
        FragmentTransaction fragmentTransactionCompat = fragmentManagerCompat.beginTransaction();
        fragmentTransactionCompat.replace(R.id.fragmentContainer, fragment);
        fragmentTransactionCompat.commit();

        toolbarHelper = new ToolbarHelper(this);
        toolbarHelper.setIcons(R.drawable.logo_back, 0, 0, 0);
        toolbarHelper.setTitle(hospitalization == null ? R.string.hospitalization_add_title :R.string.hospitalization_edit_title);
        setProgressViewLayout(toolbarHelper.toolbarView);
        toolbarHelper.setIconClickListener(new AddHospitalizationNavListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // File-picker results go to the fragment's attachmentsUpload, which needs this call to
        // receive the chosen files.
        fragment.attachmentsUpload.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back does not finish here. The fragment's handleCloseRequest decides what happens.
        fragment.handleCloseRequest();
    }
}
