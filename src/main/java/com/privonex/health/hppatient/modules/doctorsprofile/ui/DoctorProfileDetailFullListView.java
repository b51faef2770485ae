package com.privonex.health.hppatient.modules.doctorsprofile.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.modules.doctorsprofile.models.ProfileListItemModel;

import java.util.ArrayList;

import app.health.network.list.ProfileListAdapter;
import app.health.network.profile.ProfileReadMoreListener;
import app.toolbar.ToolbarHelper;

/**
 * The whole of one section of a doctor's profile (ARRAY, the entries; TITLE, the section's name).
 */
public class DoctorProfileDetailFullListView extends BaseActivity {
    public ListView listView;
    public ArrayList<ProfileListItemModel> items;
    public String title;

    @Override
    public String getActivityId() {
        return "DoctorProfileDetailFullListView";
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_doctor_profile_full_list;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarHelper toolbarHelper = new ToolbarHelper(this);
        toolbarHelper.setIcons(R.drawable.logo_back, 0, 0, 0);
        title = getIntent().getStringExtra("TITLE");
        toolbarHelper.setTitle(title);
        items = (ArrayList<ProfileListItemModel>) getIntent().getSerializableExtra("ARRAY");
        listView = (ListView) findViewById(R.id.listViewFullList);
        ProfileListAdapter adapter = new ProfileListAdapter(this, items, items == null ? 0 : items.size());
        // The rows' read more opens the entry's detail from this screen's entries and title.
        adapter.listener = new ProfileReadMoreListener(this);
        listView.setAdapter(adapter);
    }
}
