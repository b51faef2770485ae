package com.privonex.health.hppatient.modules.brivavio.ui.activity_tracker_detail_views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.api.ApiUrls;
import app.brivavio.detail.TrackerDetailCallback;
import app.brivavio.detail.TrackerDetailNoOpCallback;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.toolbar.ToolbarHelper;
import app.util3.AppUtils;
import tracker.log.adapter.TrackerLogAdapter;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.listview.VerticalListView;
import com.privonex.health.hppatient.models.GCMModel;
import com.privonex.health.hppatient.modules.brivavio.models.IndividualTrackerLogModel;
import com.privonex.health.hppatient.modules.brivavio.models.ReviewComments;
import com.privonex.health.hppatient.modules.brivavio.parser.MainParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One tracker entry with its history: the entry, then the care team's review comments on it.
 * Opened from a tracker log row (extras TYPE, TRACKER_ID, HAS_ATTACHMENT, MODEL) or from a TRACKER
 * push (GCMMODEL, whose entry is loaded from the server). The toolbar's action edits the entry;
 * back hands the entry, as edited, to the screen that opened this one.
 */
public class TrackerDetailViewWithHistory extends BaseActivity {
    public ToolbarHelper titleBar;
    public String trackerType, trackerId;
    public boolean hasAttachment;
    public IndividualTrackerLogModel model;
    public GCMModel pushModel;
    public int editRequestCode = 1992;
    public int resultCode = RESULT_CANCELED;
    public VerticalListView historyList;
    public ArrayList<IndividualTrackerLogModel> rows = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = new ToolbarHelper(this);
        titleBar.setIcons(R.drawable.logo_back, 0, R.drawable.tracker_edit_icon, 0);
        titleBar.setListener(new TrackerDetailCallback(this));
        titleBar.secondaryCallback = new TrackerDetailNoOpCallback(this);
        trackerType = getIntent().getStringExtra("TYPE");
        trackerId = getIntent().getStringExtra("TRACKER_ID");
        hasAttachment = getIntent().getBooleanExtra("HAS_ATTACHMENT", false);
        model = (IndividualTrackerLogModel) getIntent().getSerializableExtra("MODEL");
        pushModel = (GCMModel) getIntent().getSerializableExtra("GCMMODEL");
        titleBar.setTitle(trackerType == null ? "" : AppUtils.getDosageTakenLabel(this, trackerType));
        historyList = (VerticalListView) findViewById(R.id.listView);
        historyList.getDoActionButtonVList().setVisibility(View.GONE);
        historyList.setAdapter(new TrackerLogAdapter(this, rows, historyList.getListViewCustom(), trackerId));
        if (model != null) {
            showHistory();
        } else if (pushModel != null) {
            loadEntry(pushModel.getTrackerEntryId());
        }
    }

    /** The entry pushed about, read as the logs read their entries. */
    public void loadEntry(String trackerEntryId) {
        String url = ApiUrls.trackerDetailsUrl + "&trackerEntryId=" + trackerEntryId + "&token=" + PreferenceStore.getUserAuthToken(this)
                + "&timezoneOffset=" + AppUtils.getTimezoneOffsetMinutes();
        new ApiRequester(this, url, false, getProgressViewLayout()).fetch(false, new ApiRequester.ResponseListener() {
            @Override
            public void responseFromCache(String response) {
            }

            @Override
            public void responseFromLive(String response) {
                try {
                    JSONObject reply = new JSONObject(response);
                    if (reply.optBoolean("status") && reply.optJSONObject("entry") != null) {
                        ArrayList<IndividualTrackerLogModel> entries = new ArrayList<>();
                        new MainParser().parseLogResp(new JSONObject().put("entries", new JSONArray().put(reply.optJSONObject("entry"))).toString(),
                                entries, TrackerDetailViewWithHistory.this);
                        if (!entries.isEmpty()) {
                            model = entries.get(0);
                            showHistory();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFromLiveError(String errorMessage) {
            }
        });
    }

    /** The entry first, then each review comment as a note by its author. */
    public void showHistory() {
        rows.clear();
        rows.add(model);
        if (model.getReviewCommentses() != null) {
            for (ReviewComments comment : model.getReviewCommentses()) {
                IndividualTrackerLogModel row = new IndividualTrackerLogModel().setViewType(2);
                row.setData(comment.getMsg());
                row.setCreatorName(comment.getEmployeeName());
                row.setRecordedDate(comment.getDateCreated());
                rows.add(row);
            }
        }
        historyList.refreshList();
    }

    /** The first history row (the entry itself) shows no line to an earlier row and no arrow. */
    public void hideBaseLineAndArrow(View row) {
        row.findViewById(R.id.viewLogBaseLine).setVisibility(View.INVISIBLE);
        row.findViewById(R.id.imageViewLogArrow).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == editRequestCode && resultCode == RESULT_OK && data != null && data.getSerializableExtra("MODEL") != null) {
            model = (IndividualTrackerLogModel) data.getSerializableExtra("MODEL");
            this.resultCode = RESULT_OK;
            showHistory();
        }
    }

    @Override
    public void onBackPressed() {
        new TrackerDetailCallback(this).onBackClick();
    }

    @Override
    public String getActivityId() {
        return "TrackerDetailViewWithHistory";
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_tracker_detail_view_with_history;
    }
}
