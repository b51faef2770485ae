package com.privonex.health.hppatient.modules.brivavio.ui.activity_tracker_detail_views;

import android.os.Bundle;
import android.view.View;

import app.toolbar.ToolbarHelper;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.models.GCMModel;

/**
 * One tracker entry with its history, opened from a tracker log row or a push message (extras
 * TYPE, TRACKER_ID, HAS_ATTACHMENT, GCMMODEL). The entry's content belongs to the trackers issue.
 */
public class TrackerDetailViewWithHistory extends BaseActivity {
    public ToolbarHelper titleBar;
    public String trackerType, trackerId;
    public boolean hasAttachment;
    public GCMModel model;
    public int editRequestCode = 1992;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = new ToolbarHelper(this);
        titleBar.setIcons(R.drawable.logo_back, 0, 0, 0);
        trackerType = getIntent().getStringExtra("TYPE");
        trackerId = getIntent().getStringExtra("TRACKER_ID");
        hasAttachment = getIntent().getBooleanExtra("HAS_ATTACHMENT", false);
        model = (GCMModel) getIntent().getSerializableExtra("GCMMODEL");
        titleBar.setTitle(trackerType == null ? "" : trackerType);
    }

    /** The first history row (the entry itself) shows no line to an earlier row and no arrow. */
    public void hideBaseLineAndArrow(View row) {
        row.findViewById(R.id.viewLogBaseLine).setVisibility(View.INVISIBLE);
        row.findViewById(R.id.imageViewLogArrow).setVisibility(View.INVISIBLE);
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
