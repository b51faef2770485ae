/*
 * Shows the current user's linked family accounts and reloads them on demand. loadFamilyAccounts
 * requests the related-user list for the stored organization and user ids. It caches the raw
 * response in shared preferences and refills familyAccounts in place, since the adapter holds that
 * same list. It then switches between the empty-state view and the list, and sets the toolbar's
 * add icon according to the account count and whether the current user is the primary one. A swipe
 * refresh, or a RESULT_OK from AddAccountActivity, runs the load again.
 */
package com.privonex.health.hppatient.modules.zenterex.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.zenterex.listeners.ZalveTixActionListener;
import app.zenterex.listeners.ZalveTixRefreshListener;
import app.api.ApiUrls;
import app.zalvetix.adapters.ZalveTixAdapter;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;
import app.toolbar.ToolbarHelper;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.listview.VerticalListView;
import com.privonex.health.hppatient.modules.zenterex.model.ZalveTixModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZalveTixActivity extends BaseActivity {
    /**
     * Passed when starting AddAccountActivity. onActivityResult reloads on RESULT_OK whatever
     * request code comes back.
     */
    public int requestCode = 1988;
    public VerticalListView listView;

    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    public ArrayList<ZalveTixModel> familyAccounts;
    public BaseActivity activity;
    public ToolbarHelper toolbarHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        toolbarHelper = new ToolbarHelper(this);
        toolbarHelper.setIcons(R.drawable.logo_back, 0, 0, BaseActivity.readFAUHelp());
        toolbarHelper.setActionListener(new ZalveTixActionListener(this));
        toolbarHelper.setTitle(R.string.fa_header);
        progressViewLayout = toolbarHelper.progressViewLayout;
        // The toolbar's progress view is registered here and later handed to ApiRequester.
        setProgressViewLayout(progressViewLayout);

        familyAccounts = new ArrayList<>();
        listView = (VerticalListView) findViewById(R.id.listView);
        // The action button and the empty-state image stay hidden until a response decides which
        // state to show.
        listView.getDoActionButtonVList().setVisibility(View.GONE);
        listView.getImageViewListViewEmpty().setVisibility(View.GONE);

        ZalveTixAdapter adapter = new ZalveTixAdapter(activity, familyAccounts);
        listView.setAdapter(adapter);

        SwipeRefreshLayout swipeRefreshLayout = listView.swipeRefreshLayout;
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(new ZalveTixRefreshListener(this));

        loadFamilyAccounts();

    }

    public void loadFamilyAccounts() {
        BaseActivity baseActivity = activity;
        // For organization "o1" and user "u1", the URL is relatedUserUrl +
        // "o1/u1/listAsDictionary?".
        String url = ApiUrls.relatedUserUrl + PreferenceStore.getOrganizationUuid(activity) + "/" + PreferenceStore.getUserUuid(activity) + "/listAsDictionary?";
        new ApiRequester(activity, url, false, (baseActivity == null) ? null : baseActivity.getProgressViewLayout()).fetch(true, new ApiRequester.ResponseListener() {
            @Override
            public void responseFromLive(String result) {
                try {
                    // An empty response leaves the list, the cache and the views unchanged.
                    if (!result.equals("")) {

                        Context context = activity;
                        // The raw response is saved under "FAU" before parsing, so it is stored
                        // even when the parsing below fails.
                        SharedPreferences.Editor editor = context.getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE).edit();
                        editor.putString("FAU", result);
                        editor.apply();

                        JSONObject jsonObj = new JSONObject(result);

                        // A missing "relatedUsers" key throws before clear(), so the old entries
                        // remain. A missing field in a later item throws mid-loop and leaves only
                        // the items parsed so far, without calling refreshList.
                        JSONArray relatedUsers = jsonObj.getJSONArray("relatedUsers");
                        familyAccounts.clear();
                        if (relatedUsers.length() != 0) {
                            for (int i = 0; i < relatedUsers.length(); i++) {

                                JSONObject c = relatedUsers.getJSONObject(i);

                                ZalveTixModel model = new ZalveTixModel();

                                // The display name is the first name and the last name joined by a
                                // single space.
                                model.setPatientName(c.getString("firstName") + " " + c.getString("lastName"));
                                model.setRelationName(c.getString("relationshipType"));
                                model.setGender(c.getString("gender"));
                                model.setDOB(c.getString("dateOfBirth"));
                                model.setNote(c.getString("note"));
                                model.setPatientId(c.getString("patientId"));
                                model.setId(c.getString("id"));
                                model.setRelatedPatientId(c.getString("relatedPatientId"));

                                model.setFirstName(c.getString("firstName"));
                                model.setLastName(c.getString("lastName"));
                                model.setAge(c.getString("age"));
                                model.setStatus(c.getString("status"));

                                // The image is set only when "profileIcon" holds a valid value,
                                // and otherwise the model keeps its default.
                                if (AppUtils.hasValidJsonValue(c, "profileIcon"))
                                    model.setImage(c.getString("profileIcon"));

                                familyAccounts.add(model);
                            }
                        }

                        // With no accounts, the view shows the empty-case image, texts and an add
                        // button in place of the list.
                        if (familyAccounts.isEmpty()) {
                            listView.setEmptyCaseImage(R.drawable.empty_case_family_account);
                            listView.setHeader(getString(R.string.fa_emptycase_header));
                            listView.setSubHeader(getString(R.string.fa_emptycase_guideline));
                            listView.getDoActionButtonVList().setText(getString(R.string.fa_add_account));
                            listView.getImageViewListViewEmpty().setVisibility(View.VISIBLE);
                            listView.getDoActionButtonVList().setVisibility(View.VISIBLE);

                            listView.setActionButtonClickListener(new VerticalListView.ActionButtonClickListener() {
                                @Override
                                public void onActionButtonClick() {
                                    Intent addAccs = new Intent(activity, AddAccountActivity.class);
                                    // The result comes back to onActivityResult, which reloads the
                                    // list on RESULT_OK.
                                    activity.startActivityForResult(addAccs, requestCode);
                                }
                            });

                            listView.refreshList();
                            listView.swipeRefreshLayout.setRefreshing(false);

                            // The add icon appears only when the stored primary id equals the
                            // current user id.
                            if (PreferenceStore.getPrimaryPid(activity).equals(PreferenceStore.getUserUuid(activity)))
                                toolbarHelper.setIcons(R.drawable.logo_back, 0, R.drawable.add_accnt, BaseActivity.readFAUHelp());
                        } else {
                            listView.getImageViewListViewEmpty().setVisibility(View.GONE);
                            listView.getDoActionButtonVList().setVisibility(View.GONE);
                            // With six linked accounts the add icon is not shown
                            if (familyAccounts.size() == 6)
                                toolbarHelper.setIcons(R.drawable.logo_back, 0, 0, BaseActivity.readFAUHelp());
                            else if (PreferenceStore.getPrimaryPid(activity).equals(PreferenceStore.getUserUuid(activity)))
                                toolbarHelper.setIcons(R.drawable.logo_back, 0, R.drawable.add_accnt, BaseActivity.readFAUHelp());

                            listView.refreshList();
                            listView.swipeRefreshLayout.setRefreshing(false);
                        }


                    }

                } catch (Exception e1) {
                    e1.printStackTrace();
                    listView.swipeRefreshLayout.setRefreshing(false);
                }

            }

            @Override
            public void responseFromCache(String result) {

            }

            @Override
            public void responseFromLiveError(String result) {

            }
        });


    }

    @Override
    public String getActivityId() {
        return "ZalveTixActivity";
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_my_family_account_list;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println(resultCode + "9999");
        System.out.println(requestCode + "9999");
        // Only a successful result triggers a reload, and any exception from it is swallowed.
        if (resultCode == Activity.RESULT_OK) {
            try {
                loadFamilyAccounts();
            } catch (Exception e) {

            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
