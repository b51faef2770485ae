package com.privonex.health.hppatient.modules.doctorsprofile.ui;

import android.os.Bundle;
import android.view.View;

import app.api.ApiUrls;
import app.health.network.list.FollowersAdapter;
import app.health.network.list.RecommendersAdapter;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.toolbar.ToolbarHelper;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.listview.VerticalListView;
import com.privonex.health.hppatient.modules.doctorsprofile.models.DoctoProfileRecommendersFollowListModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The followers of the user's node ("TYPE" "FOLLOWERS", FollowersAdapter) or the nodes it
 * recommends ("TYPE" "RECOMMENDED", RecommendersAdapter); each row can be followed or unfollowed
 * and opens its profile.
 */
public class DoctorsProfileFollowers extends BaseActivity {
    public String type = "FOLLOWERS";
    public VerticalListView listView;
    public ArrayList<DoctoProfileRecommendersFollowListModel> items = new ArrayList<DoctoProfileRecommendersFollowListModel>();
    public android.widget.BaseAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getStringExtra("TYPE") != null) {
            type = getIntent().getStringExtra("TYPE");
        }
        boolean followers = "FOLLOWERS".equals(type);
        ToolbarHelper toolbarHelper = new ToolbarHelper(this);
        toolbarHelper.setIcons(R.drawable.logo_back, 0, 0, 0);
        toolbarHelper.setTitle(followers ? R.string.health_networks_followers : R.string.health_networks_recommend);
        setProgressViewLayout(toolbarHelper.progressView);
        listView = findViewById(R.id.listViewFollowing);
        listView.setInfoText(new int[]{R.string.D_recommend_empty_text_1, R.string.D_recommend_empty_text_2, R.string.D_recommend_empty_buton_text});
        listView.setMinCount(0);
        listView.getDoActionButtonVList().setVisibility(View.GONE);
        adapter = followers ? new FollowersAdapter(this, listView.getListViewCustom(), items)
                : new RecommendersAdapter(this, listView.getListViewCustom(), items);
        listView.setAdapter(adapter);
        load((followers ? ApiUrls.followersListUrl : ApiUrls.recommendedListUrl) + PreferenceStore.getUserNodeId(this));
    }

    public void load(String url) {
        new ApiRequester(this, url + "?token=" + PreferenceStore.getUserAuthToken(this), false, getProgressViewLayout()).fetch(false, new ApiRequester.ResponseListener() {
            @Override
            public void responseFromCache(String response) {
            }

            @Override
            public void responseFromLive(String response) {
                try {
                    JSONArray list = new JSONObject(response).getJSONArray("list");
                    ArrayList<DoctoProfileRecommendersFollowListModel> parsed = new ArrayList<DoctoProfileRecommendersFollowListModel>();
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject node = list.getJSONObject(i);
                        DoctoProfileRecommendersFollowListModel model = new DoctoProfileRecommendersFollowListModel();
                        model.setNodeId(node.optString("nodeId"));
                        model.setTYPE_HP_OR_OTHERS(node.optString("TYPE_HP_OR_OTHERS"));
                        model.setFollowedByUser(node.optBoolean("followedByUser"));
                        model.setProfileImg(node.optString("profileImg"));
                        model.setName(node.optString("name"));
                        model.setQualification(node.optString("qualification"));
                        model.setCreated(node.optString("created"));
                        parsed.add(model);
                    }
                    items.clear();
                    items.addAll(parsed);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void responseFromLiveError(String response) {
            }
        });
    }

    @Override
    public String getActivityId() {
        return "DoctorsProfileFollowers";
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_health_network_profile_following;
    }
}
