/*
 * Shows the profiles that a network node follows. onCreate sets up the toolbar and a
 * VerticalListView backed by the profiles list, then loads the following list for the NODE_ID
 * extra, or for the node id from PreferenceStore when that extra is absent. The cache and error
 * callbacks are empty, so only a live response changes what is shown.
 */
package com.privonex.health.hppatient.modules.doctorsprofile.ui;

import android.os.Bundle;
import android.view.View;

import app.api.ApiUrls;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.alreno.timeline.adapter.FollowingListAdapter;
import app.taltevia.profile.model.NetworkProfileSummary;
import app.doctorprofile.listeners.FollowingCallbacks;
import app.toolbar.ToolbarHelper;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.listview.VerticalListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DoctorsProfileFollowing extends BaseActivity {


    public View progressView;
    public VerticalListView followingListView;                                              // ListView containing the followed profiles
    public FollowingListAdapter adapter;
    public ArrayList<NetworkProfileSummary> profiles;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        //Setting the toolbar button
        ToolbarHelper toolbarHelper = new ToolbarHelper(this);
        toolbarHelper.setIcons(R.drawable.logo_back, 0, 0, 0);
        progressView = toolbarHelper.progressView;
        toolbarHelper.setTitle(R.string.health_networks_profile_following);
        setProgressViewLayout(progressView);
        toolbarHelper.setBackListener(new FollowingCallbacks(this));

        profiles = new ArrayList<>();

        followingListView = (VerticalListView) findViewById(R.id.listViewFollowing);

        followingListView.setInfoText(new int[]{R.string.D_recommend_empty_text_1, R.string.D_recommend_empty_text_2, R.string.D_recommend_empty_buton_text});

        followingListView.setMinCount(0);

        followingListView.getDoActionButtonVList().setVisibility(View.GONE);
        // profiles is passed to the adapter here; loadFollowing clears and refills this same list
        // object instead of replacing it, then notifies the adapter.
        adapter = new FollowingListAdapter(this, followingListView.getListViewCustom(), profiles);
        followingListView.setAdapter(adapter);

        if (getIntent().getExtras() != null && getIntent().getExtras().getString("NODE_ID") != null) {
            loadFollowing(getIntent().getExtras().getString("NODE_ID"));
        } else {
          loadFollowing(PreferenceStore.getUserNodeId(this));
        }



    }

    /** Lists the profiles the node follows (an empty node: the user's own). */
    public void loadFollowing(String nodeId) {
        // The node id and the stored auth token are concatenated into the URL as given, without
        // URL encoding.
        String url = ApiUrls.followingListUrl + nodeId + "?token=" + PreferenceStore.getUserAuthToken(this);
        new ApiRequester(this, url, false, progressView).fetch(false, new ApiRequester.ResponseListener() {
            @Override
            public void responseFromCache(String response) {
            }

            @Override
            public void responseFromLive(String response) {
                try {
                    JSONArray list = new JSONObject(response).getJSONArray("list");
                    // The list is cleared only after the response parses and has a "list" array,
                    // so a malformed response keeps the old rows. A failure partway through the
                    // loop keeps only the rows added before it.
                    profiles.clear();
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject node = list.getJSONObject(i);
                        NetworkProfileSummary profile = new NetworkProfileSummary();
                        // optString returns an empty string for an absent key, so an entry without
                        // a qualification still becomes a row with an empty subtitle; link holds
                        // the followed node's nodeId.
                        profile.title = node.optString("name");
                        profile.subtitle = node.optString("qualification");
                        profile.imageUrl = node.optString("profileImg");
                        profile.date = node.optString("created");
                        profile.link = node.optString("nodeId");
                        profiles.add(profile);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This runs after the catch as well, so the view is redrawn from whatever profiles
                // holds even when parsing failed.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void responseFromLiveError(String response) {
            }
        });
    }

    @Override
    public String getActivityId() {
        return "DoctorsProfileFollowing";
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_health_network_profile_following;
    }



}
