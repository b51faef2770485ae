/*
 * Lists the health trackers the user has active and opens a measurement screen for one of them.
 * onCreate parses a cached tracker JSON from shared preferences and keeps the ids of nested
 * trackers that match one of five known values. It then turns each kept id into a list row with an
 * icon and a label. The "status" intent extra decides what is shown: the list, one measurement
 * fragment chosen by the stored TRACKER_ID, or a connect-device panel. When state is 1,
 * onBackPressed returns from a fragment to the list; otherwise it closes this screen along with
 * two other activities.
 */
package com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;

import app.ui.adapter.TrackerListAdapter;
import app.health.monitor.measure.BloodPressureFragment;
import app.health.monitor.measure.BloodSugarFragment;
import app.health.monitor.measure.PulseFragment;
import app.health.monitor.measure.Spo2Fragment;
import app.health.monitor.measure.TemperatureFragment;
import app.healthmonitor.ui.BackNavigationCallback;
import app.healthmonitor.ui.EmptyCallback;
import app.healthmonitor.ui.OpenDevicesClickListener;
import app.healthmonitor.ui.TrackerSelectItemClickListener;
import shared.app.main.core.ui.toolbar.AppToolbar;
import app.util3.AppUtils;
import app.prefs.PreferenceStore;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.listview.VerticalListView;
import com.privonex.health.hppatient.modules.jalsalio.models.health_profile.MyHealthProfileModel;
import com.privonex.health.hppatient.modules.brivavio.models.AllTrackersModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HealthSelectTracker extends BaseActivity {
    public VerticalListView trackerList;
    public ArrayList<MyHealthProfileModel> healthProfileItems;
    /**
     * Holds the most recently created instance, assigned at the start of onCreate before the
     * preferences are read through it.
     */
    public static Activity activity;
    public TrackerListAdapter healthProfileAdapter;
    public ConstraintLayout connectLayout, connectSecondLayout;
    public FragmentTransaction fragmentTransaction;
    /**
     * onBackPressed treats 1 as a measurement fragment being shown over the list and resets it to
     * 0 when leaving that view.
     */
    public int state = 0;
    public String status;
    /**
     * Tracker ids kept from the cached JSON in the order they appear there; add is unchecked, so
     * an id repeated in the JSON yields a repeated list row.
     */
    public ArrayList<String> activeTrackerIds;
    public AppToolbar toolbar;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_health_monitor_tracker;
    }

    @Override
    public String getActivityId() {
        return "Select Tracker";
    }

    @Override
    public void onBackPressed() {
        // Going back from a fragment restores the list and its title instead of closing the
        // activity.
        if (state == 1) {
            state = 0;
            trackerList.setVisibility(View.VISIBLE);
            toolbar.setTitle(R.string.health_tracker);
            // Every fragment in the support manager is removed, each in its own committed
            // transaction, not only the one in the placeholder.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.remove(fragment);
                transaction.commit();
            }
        } else {
            // From the list view, the other two tracker activities are finished first, when their
            // static instances are set, so back does not land on them.
            if (HealthMonitorActivity.activeInstance != null) {
                HealthMonitorActivity.activeInstance.finish();
            }
            if (HealthMonitorTrackerEntry.activeInstance != null) {
                HealthMonitorTrackerEntry.activeInstance.finish();
            }
            finish();
        }
    }


    @Override
    public void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        activity = this;
        toolbar = new AppToolbar(this);
        toolbar.setIcon(R.drawable.logo_back, 0, 0, 0);
        toolbar.setTitle(R.string.health_tracker);
        progressViewLayout = toolbar.containerToolbar;
        toolbar.setBackNavigationCallback(new BackNavigationCallback(this));
        toolbar.emptyCallback = new EmptyCallback(this);
        activeTrackerIds = new ArrayList<>();

        // When nothing is cached, the default is an empty string, which the JSONObject constructor
        // rejects; the catch below then leaves activeTrackerIds empty and the list shows no rows.
        SharedPreferences preferences = activity.getSharedPreferences("MELSAVEL", MODE_PRIVATE);
        String temp = preferences.getString("ACTIVETRACKERS", "");
        try {
            JSONObject jsonObject = new JSONObject(temp);

            // Expected shape: a true "status" plus a "trackables" array of groups, each group with
            // its own nested "trackables" array of entries carrying "name" and "id".
            if (AppUtils.hasValidJsonValue(jsonObject, "status")) {
                if (jsonObject.optBoolean("status") && AppUtils.hasValidJsonValue(jsonObject, "trackables")) {
                    JSONArray trackables = jsonObject.optJSONArray("trackables");

                    for (int i = 0; i < trackables.length(); i++) {
                        JSONObject trackableJsonObject = trackables.getJSONObject(i);
                        AllTrackersModel trackablesModel = new AllTrackersModel();

                        trackablesModel.setType(1);
                        if (AppUtils.hasValidJsonValue(trackableJsonObject, "name")) {
                            trackablesModel.setText(AppUtils.getDosageTakenLabel(getApplicationContext(), trackableJsonObject.optString("name").trim()));

                        }

                        if (AppUtils.hasValidJsonValue(trackableJsonObject, "id")) {
                            trackablesModel.setId(trackableJsonObject.optString("id"));
                        }

                        if (AppUtils.hasValidJsonValue(trackableJsonObject, "trackables")) {
                            JSONArray trackablesArray = trackableJsonObject.optJSONArray("trackables");
                            for (int j = 0; j < trackablesArray.length(); j++) {
                                JSONObject jsonObject1 = trackablesArray.getJSONObject(j);
                                AllTrackersModel trackerModel = new AllTrackersModel();
                                trackerModel.setType(2);
                                // A child's id is read only inside this name check, so a child
                                // without a valid name is skipped even if it has an id.
                                if (AppUtils.hasValidJsonValue(jsonObject1, "name")) {
                                    trackerModel.setText(AppUtils.getDosageTakenLabel(getApplicationContext(), jsonObject1.optString("name").trim()));
                                    trackerModel.setResorceId(app.util.AppUtils.getTrackableStringId(jsonObject1.optString("name")));
                                    String trackerId = jsonObject1.optString("id");
                                    // Only ids 1, 3, 8, 15 and 43 are kept; any other id is
                                    // dropped, so the list below never sees it.
                                    switch (trackerId) {
                                        case "1":
                                        case "3":
                                            activeTrackerIds.add(trackerId);
                                            break;

                                        case "15":
                                        case "8":
                                            activeTrackerIds.add(trackerId);
                                            break;

                                        case "43":
                                            activeTrackerIds.add(trackerId);
                                            break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // "0" shows the list, "2" shows a single measurement fragment, and any other value shows
        // the connect-device panel.
        status = getIntent().getStringExtra("status");
        trackerList = findViewById(R.id.listViewMyHealth);
        connectLayout = findViewById(R.id.lytConnect);
        connectSecondLayout = findViewById(R.id.lytConnect2);
        System.out.println(status + "55555555");
        if (status.equals("0")) {

            connectLayout.setVisibility(View.GONE);
            trackerList.setVisibility(View.VISIBLE);

        } else if (status.equals("2")) {
            connectLayout.setVisibility(View.GONE);
            connectSecondLayout.setVisibility(View.GONE);
            // One transaction is shared by all branches and committed only inside the branch that
            // matches; if TRACKER_ID matches none of the five ids, nothing is committed and the
            // placeholder stays empty.
            fragmentTransaction = getSupportFragmentManager().beginTransaction();

            // TRACKER_ID selects the fragment and toolbar title: 43 temperature, 1 blood pressure,
            // 3 blood sugar, 15 SpO2, 8 pulse, using the same ids as the list rows.
            if (PreferenceStore.getStringByKey(activity, "TRACKER_ID").equals("43")) {
                toolbar.setTitle(R.string.temp);

                TemperatureFragment fragment = new TemperatureFragment();
                fragmentTransaction.replace(R.id.your_placeholder, fragment);
                fragmentTransaction.commit();
            } else if (PreferenceStore.getStringByKey(activity, "TRACKER_ID").equals("1")) {
                toolbar.setTitle(R.string.blood_presure);

                BloodPressureFragment fragment = new BloodPressureFragment();
                fragmentTransaction.replace(R.id.your_placeholder, fragment);
                fragmentTransaction.commit();
            } else if (PreferenceStore.getStringByKey(activity, "TRACKER_ID").equals("3")) {
                toolbar.setTitle(R.string.blood_suger);

                BloodSugarFragment fragment = new BloodSugarFragment();
                fragmentTransaction.replace(R.id.your_placeholder, fragment);
                fragmentTransaction.commit();
            } else if (PreferenceStore.getStringByKey(activity, "TRACKER_ID").equals("15")) {
                toolbar.setTitle(R.string.sop2);

                Spo2Fragment fragment = new Spo2Fragment();
                fragmentTransaction.replace(R.id.your_placeholder, fragment);
                fragmentTransaction.commit();
            } else if (PreferenceStore.getStringByKey(activity, "TRACKER_ID").equals("8")) {
                toolbar.setTitle(R.string.heart_rate);

                PulseFragment fragment = new PulseFragment();
                fragmentTransaction.replace(R.id.your_placeholder, fragment);
                fragmentTransaction.commit();
            }

        }else {

            // The second connect panel becomes the visible view, and a tap on it goes to
            // OpenDevicesClickListener.
            connectSecondLayout.setVisibility(View.VISIBLE);
            connectLayout.setVisibility(View.GONE);
            connectSecondLayout.setOnClickListener(new OpenDevicesClickListener(this));
        }

        // The tracker list is built in every status case, including when a fragment is shown over
        // it.
        healthProfileItems = new ArrayList<>();
        healthProfileAdapter = new TrackerListAdapter(this, healthProfileItems, trackerList.getListViewCustom());
        trackerList.setAdapter(healthProfileAdapter);
        getResources().getIntArray(R.array.patient_health_profile_list_items);


        for (String id : activeTrackerIds) {

            // stringId starts as R.string.temp, so case "43" only sets the icon; for example, id
            // "43" gives trk_temperature with the temperature label.
            int drawableId = 0, stringId = R.string.temp;
            switch (id) {
                case "1":
                    drawableId = R.drawable.trk_blood_pressure;
                    stringId = R.string.blood_presure;
                    break;
                case "3":
                    drawableId = R.drawable.trk_blood_sugar;
                    stringId = R.string.blood_glucose;
                    break;
                case "8":
                    drawableId = R.drawable.trk_pulse;
                    stringId = R.string.heart_rate;
                    break;
                case "15":
                    drawableId = R.drawable.trk_oxygen_level;
                    stringId = R.string.sop2;
                    break;
                case "43":
                    drawableId = R.drawable.trk_temperature;
                    break;
                default:
                    // Unmatched ids are skipped rather than added with a zero icon, although the
                    // parsing above already keeps only these five.
                    continue;
            }

            MyHealthProfileModel message = new MyHealthProfileModel();
            // Integer.valueOf cannot fail here, because only the five numeric ids reach this line;
            // for example, "15" becomes item id 15.
            message.setItemId(Integer.valueOf(id));
            message.setResorceId(drawableId);
            message.setText(getString(stringId));
            healthProfileItems.add(message);
        }

        // Called after all rows have been added to healthProfileItems so the list redraws with
        // them.
        trackerList.refresh();
        // Row taps are handled by TrackerSelectItemClickListener, which receives this activity.
        trackerList.getListViewCustom().setOnItemClickListener(new TrackerSelectItemClickListener(this));
    }
}
