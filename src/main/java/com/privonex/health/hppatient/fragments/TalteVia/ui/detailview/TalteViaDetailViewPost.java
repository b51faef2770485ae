package com.privonex.health.hppatient.fragments.TalteVia.ui.detailview;

import android.os.Bundle;
import android.widget.TextView;

import app.api.ApiUrls;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.taltevia.model.AlreNoItem;
import app.toolbar.ToolbarHelper;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;

import org.json.JSONObject;

/**
 * One post (or health tip) of the health network. A push hands it the item and its author's node
 * ("ITEMID", "NODEID", "TYPE", "FROM" = "push"); the timeline hands it the item itself ("MODEL",
 * "FROM" = "timeline", "POSITION"). Opened from a push it counts a view of the item on the server,
 * whose reply is the item as it stands now (the timeline reports its own view of the item).
 */
public class TalteViaDetailViewPost extends BaseActivity {
    public String itemId = "";
    public String nodeId = "";
    public String type = "";
    public String from = "";
    public ToolbarHelper toolbarHelper;
    public TextView titleText;
    public TextView authorText;
    public TextView descriptionText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbarHelper = new ToolbarHelper(this);
        toolbarHelper.setIcons(R.drawable.logo_back, 0, 0, 0);
        toolbarHelper.setTitle(R.string.health_network_detail_title);
        setProgressViewLayout(toolbarHelper.progressLayout);
        titleText = findViewById(R.id.textViewDetailTitle);
        authorText = findViewById(R.id.textViewDetailAuthor);
        descriptionText = findViewById(R.id.textViewDetailDescription);
        readItem();
        if (!"timeline".equals(from)) {
            fetchItem();
        }
    }

    /** Takes the item from the extras the opener put. */
    public void readItem() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        from = extras.getString("FROM", "");
        if (extras.getSerializable("MODEL") instanceof AlreNoItem) {
            AlreNoItem item = (AlreNoItem) extras.getSerializable("MODEL");
            itemId = item.id;
            nodeId = item.nodeId;
            type = item.itemType;
            titleText.setText(item.title);
            authorText.setText(item.authorName);
            descriptionText.setText(item.description);
        } else {
            itemId = extras.getString("ITEMID", "");
            nodeId = extras.getString("NODEID", "");
            type = extras.getString("TYPE", "");
        }
    }

    public void fetchItem() {
        String url = ApiUrls.viewItemUrl + "&token=" + PreferenceStore.getUserAuthToken(this) + "&itemId=" + itemId + "&nodeId=" + nodeId;
        new ApiRequester(this, url, false, getProgressViewLayout()).fetch(false, new ApiRequester.ResponseListener() {
            @Override
            public void responseFromCache(String response) {
            }

            @Override
            public void responseFromLive(String response) {
                try {
                    JSONObject item = new JSONObject(response).getJSONObject("item");
                    titleText.setText(item.optString("title"));
                    authorText.setText(item.optString("authorName"));
                    descriptionText.setText(item.optString("description"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFromLiveError(String response) {
            }
        });
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_health_network_detail;
    }

    @Override
    public String getActivityId() {
        return "TalteViaDetailViewPost";
    }
}
