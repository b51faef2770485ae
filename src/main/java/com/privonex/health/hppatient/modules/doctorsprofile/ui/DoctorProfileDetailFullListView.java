package com.privonex.health.hppatient.modules.doctorsprofile.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.modules.doctorsprofile.models.ProfileListItemModel;

import java.util.ArrayList;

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
        ArrayList<String> rows = new ArrayList<>();
        for (int i = 0; items != null && i < items.size(); i++) {
            rows.add(items.get(i).getSubTitle().isEmpty() ? items.get(i).getTitle() : items.get(i).getTitle() + " - " + items.get(i).getSubTitle());
        }
        listView = (ListView) findViewById(R.id.listViewFullList);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
    }
}
