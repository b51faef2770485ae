package com.privonex.health.hppatient.modules.jalsalio.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.melsavel.adapter.HealthProfileAdapter;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.toolbar.ToolbarHelper;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.floatingcircular.FloatingCircleButton;
import com.privonex.health.hppatient.customview.listview.VerticalListView;
import com.privonex.health.hppatient.modules.jalsalio.models.health_profile.MyHealthProfileModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One section of the health record (the PHR tab's rows): the patient's items from the section's
 * endpoint, one row each (its name, and its date or note below). The add button opens the
 * section's add screen where it has one; the list reloads when the screen shows again.
 */
public abstract class PhrSectionListActivity extends BaseActivity {
    public ToolbarHelper titleBar;
    public VerticalListView listView;
    public FloatingCircleButton addButton;
    public ArrayList<MyHealthProfileModel> items = new ArrayList<MyHealthProfileModel>();
    public ArrayList<JSONObject> records = new ArrayList<JSONObject>();

    /** The title, the list url (with its query), the key of the array in the reply and the row icon. */
    public abstract int getTitleResId();

    public abstract String getListUrl();

    public abstract String getListKey();

    public abstract int getIconResId();

    /** The section's add screen, or null when it has none. */
    public Class<?> getAddScreen() {
        return null;
    }

    /** A tapped row; sections without a detail do nothing. */
    public void openItem(JSONObject item) {
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_phr_section_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = new ToolbarHelper(this);
        titleBar.setIcons(R.drawable.logo_back, 0, 0, 0);
        titleBar.setTitle(getTitleResId());
        setProgressViewLayout(titleBar.progressLayout);

        listView = (VerticalListView) findViewById(R.id.listView);
        listView.setAdapter(new HealthProfileAdapter(this, items, listView.getListViewCustom()));
        listView.getDoActionButtonVList().setVisibility(View.GONE);
        listView.getListViewCustom().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openItem(records.get(position));
            }
        });

        addButton = (FloatingCircleButton) findViewById(R.id.addNew);
        if (getAddScreen() == null) {
            addButton.setVisibility(View.GONE);
        } else {
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(PhrSectionListActivity.this, getAddScreen()));
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadItems();
    }

    public void loadItems() {
        String url = getListUrl() + "&token=" + PreferenceStore.getUserAuthToken(this);
        new ApiRequester(this, url, false, getProgressViewLayout()).fetch(false, new ApiRequester.ResponseListener() {
            @Override
            public void responseFromCache(String response) {
                showItems(response);
            }

            @Override
            public void responseFromLive(String response) {
                showItems(response);
            }

            @Override
            public void responseFromLiveError(String errorMessage) {
            }
        });
    }

    public void showItems(String response) {
        try {
            JSONObject body = new JSONObject(response);
            if (!body.optBoolean("status")) {
                return;
            }
            items.clear();
            records.clear();
            JSONArray array = body.optJSONArray(getListKey());
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                MyHealthProfileModel row = new MyHealthProfileModel();
                row.setItemId(i);
                row.setResorceId(getIconResId());
                row.setText(obj.optString("name"));
                row.setSubTitle(AppUtils.hasValidJsonValue(obj, "date") ? obj.optString("date") : obj.optString("notes"));
                items.add(row);
                records.add(obj);
            }
            listView.refreshList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
