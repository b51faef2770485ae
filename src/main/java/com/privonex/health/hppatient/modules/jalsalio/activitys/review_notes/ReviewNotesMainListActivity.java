package com.privonex.health.hppatient.modules.jalsalio.activitys.review_notes;

import app.api.ApiUrls;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.jalsalio.activitys.PhrSectionListActivity;

/**
 * The doctors' review notes on the patient's record.
 */
public class ReviewNotesMainListActivity extends PhrSectionListActivity {

    @Override
    public String getActivityId() {
        return "ReviewNotesMainListActivity";
    }

    @Override
    public int getTitleResId() {
        return R.string.phr_heading_doctor_notes;
    }

    @Override
    public String getListUrl() {
        return ApiUrls.reviewNotesUrl;
    }

    @Override
    public String getListKey() {
        return "reviewNotes";
    }

    @Override
    public int getIconResId() {
        return R.drawable.phr_doctor_notes;
    }
}
