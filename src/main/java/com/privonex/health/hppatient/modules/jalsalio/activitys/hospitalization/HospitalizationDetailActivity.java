/*
 * Opens the detail screen for one hospitalization. onCreate can take an id from
 * "HOSPITALIZATION_ID", a full model from "HOSPITALIZATION_MODEL", or both. When a model arrives,
 * its own id replaces any id sent separately. The id and the model, either of which may be null,
 * go to a new HospitalizationDetailFragment through its arguments, and the fragment fills the
 * container. The toolbar always shows back and edit icons, adds a delete icon only when canDelete
 * resolves true, and sends icon clicks to HospitalizationDetailNavListener.
 */
package com.privonex.health.hppatient.modules.jalsalio.activitys.hospitalization;

import android.app.Activity;
import android.os.Bundle;

import app.shared.health.patient.modules.phr.activities.hospitalization.HospitalizationDetailNavListener;
import app.shared.health.patient.modules.phr.fragments.hospitalization.HospitalizationDetailFragment;
import app.toolbar.ToolbarHelper;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.modules.jalsalio.models.hospitalization.HospitalizationModel;

public class HospitalizationDetailActivity extends BaseActivity {

    public String hospitalizationId;
    public Activity mAct;
    public HospitalizationModel hospitalization;
    public HospitalizationDetailFragment fragment;
    public ToolbarHelper toolbarHelper;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAct = this;

            if (getIntent() != null) {
                // Presence is tested with getSerializableExtra, but the value is read with
                // getStringExtra.
                if (getIntent().getSerializableExtra("HOSPITALIZATION_ID") != null) {
                    hospitalizationId = getIntent().getStringExtra("HOSPITALIZATION_ID");
                }
                if (getIntent().getSerializableExtra("HOSPITALIZATION_MODEL") != null && getIntent().getSerializableExtra("HOSPITALIZATION_MODEL") instanceof HospitalizationModel) {
                    hospitalization = (HospitalizationModel) getIntent().getSerializableExtra("HOSPITALIZATION_MODEL");
                    // The model is read after the plain id, so its id wins. For example, an extra
                    // id of "a" and a model whose id is "b" give hospitalizationId "b".
                    hospitalizationId = hospitalization.getHospitalizationId();
                }
            }

        fragment = new HospitalizationDetailFragment();
        Bundle fragmentBundle = new Bundle();
        // Both keys are always put, even when their values are null, so the fragment must cope
        // with either one being absent.
        fragmentBundle.putString("HOSPITALIZATION_ID", hospitalizationId);
        fragmentBundle.putSerializable("HOSPITALIZATION_MODEL", hospitalization);
        fragment.setArguments(fragmentBundle);

        FragmentManager fragmentManagerCompat = getSupportFragmentManager();
        FragmentTransaction fragmentTransactionCompat = fragmentManagerCompat.beginTransaction();
        fragmentTransactionCompat.replace(R.id.fragmentContainer, fragment);
        fragmentTransactionCompat.commit();

        toolbarHelper = new ToolbarHelper(this);
        int deleteIconResource = 0;
        // Without a model, or without a canDelete value, deletion counts as allowed
        final boolean canDelete = hospitalization != null && hospitalization.getCanDelete() != null ? hospitalization.getCanDelete() : true;
        if (canDelete) {
            // When canDelete is false, the resource stays 0, the same value passed for the toolbar
            // slots that stay empty.
            deleteIconResource = R.drawable.journal_delete_icon_disabled_white;
        }
        // The slots are back, empty, edit, and delete-or-empty. The edit icon is shown whatever
        // canDelete is.
        toolbarHelper.setIcons(R.drawable.logo_back, 0, R.drawable.phr_my_profile_edit, deleteIconResource);
        toolbarHelper.setTitle(R.string.hospitalization_list_title);
        setProgressViewLayout(toolbarHelper.toolbarView);
        toolbarHelper.setIconClickListener(new HospitalizationDetailNavListener(this));
    }

    @Override
    public String getActivityId() {
        return "HospitalizationDetailActivity";
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_hospitalization_detail;
    }
}
