package com.privonex.health.hppatient.fragments.TalteVia.ui.comments;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.android.volley.VolleyError;

import app.api.ApiUrls;
import app.net.request.ApiClient;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.taltevia.model.AlreNoItem;
import app.toolbar.ToolbarHelper;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The comments on one timeline item ("MODEL"), oldest first, with a field to add one. Both the
 * list and the new comment go to the item's comments endpoint.
 */
public class CommentsOnItem extends BaseActivity {
    public AlreNoItem item;
    public ArrayList<String> comments = new ArrayList<String>();
    public ArrayAdapter<String> adapter;
    public ListView listView;
    public EditText commentInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarHelper toolbarHelper = new ToolbarHelper(this);
        toolbarHelper.setIcons(R.drawable.logo_back, 0, 0, 0);
        toolbarHelper.setTitle(R.string.health_networks_comments);
        setProgressViewLayout(toolbarHelper.progressLayout);
        item = (AlreNoItem) getIntent().getSerializableExtra("MODEL");
        listView = findViewById(R.id.listViewComments);
        commentInput = findViewById(R.id.editTextComment);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, comments);
        listView.setAdapter(adapter);
        findViewById(R.id.textViewSendComment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });
        loadComments();
    }

    public void loadComments() {
        String url = ApiUrls.recommendersListUrl + "?token=" + PreferenceStore.getUserAuthToken(this) + "&itemId=" + item.id;
        new ApiRequester(this, url, false, getProgressViewLayout()).fetch(false, new ApiRequester.ResponseListener() {
            @Override
            public void responseFromCache(String response) {
            }

            @Override
            public void responseFromLive(String response) {
                showComments(response);
            }

            @Override
            public void responseFromLiveError(String response) {
            }
        });
    }

    public void sendComment() {
        String text = commentInput.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        new ApiClient(ApiUrls.recommendersListUrl, false, getProgressViewLayout()).postForm(this,
                new String[]{"token", "itemId", "comment"}, new String[]{PreferenceStore.getUserAuthToken(this), item.id, text},
                new ApiClient.ResponseCallback() {
                    @Override
                    public void responseSuccess(String result) {
                        commentInput.setText("");
                        showComments(result);
                    }

                    @Override
                    public void responseFailure(VolleyError result) {
                    }
                });
    }

    public void showComments(String response) {
        try {
            JSONArray list = new JSONObject(response).getJSONArray("comments");
            comments.clear();
            for (int i = 0; i < list.length(); i++) {
                JSONObject c = list.getJSONObject(i);
                comments.add(c.optString("authorName") + ": " + c.optString("comment"));
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_health_network_comments;
    }

    @Override
    public String getActivityId() {
        return "CommentsOnItem";
    }
}
