package com.privonex.health.hppatient.modules.jalsalio.activitys.health_condition;

import app.api.ApiUrls;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.jalsalio.activitys.PhrSectionListActivity;

/**
 * The patient's health conditions.
 */
public class HealthConditionMainListActivity extends PhrSectionListActivity {

    @Override
    public String getActivityId() {
        return "HealthConditionMainListActivity";
    }

    @Override
    public int getTitleResId() {
        return R.string.phr_heading_health_condition;
    }

    @Override
    public String getListUrl() {
        return ApiUrls.healthConditionUrl;
    }

    @Override
    public String getListKey() {
        return "healthConditions";
    }

    @Override
    public int getIconResId() {
        return R.drawable.phr_health_conditions;
    }
}
