package com.privonex.health.hppatient.modules.doctorsprofile.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.modules.doctorsprofile.models.ProfileListItemModel;

import java.util.ArrayList;

import app.toolbar.ToolbarHelper;

/**
 * One entry of a section of a doctor's profile in full (ARRAY, the section's entries; TITLE, the
 * section's name; POSITON, the entry shown).
 */
public class DoctorProfileDetailView extends BaseActivity {
    public TextView titleTextView;
    public TextView contentTextView;

    @Override
    public String getActivityId() {
        return "DoctorProfileDetailView";
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_doctor_profile_detail_view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarHelper toolbarHelper = new ToolbarHelper(this);
        toolbarHelper.setIcons(R.drawable.logo_back, 0, 0, 0);
        toolbarHelper.setTitle(getIntent().getStringExtra("TITLE"));
        ArrayList<ProfileListItemModel> items = (ArrayList<ProfileListItemModel>) getIntent().getSerializableExtra("ARRAY");
        ProfileListItemModel item = items.get(getIntent().getIntExtra("POSITON", 0));
        titleTextView = (TextView) findViewById(R.id.textViewTitle);
        contentTextView = (TextView) findViewById(R.id.textViewContent);
        titleTextView.setText(item.getItemTitle());
        contentTextView.setText(item.getItemText());
    }
}
