package com.privonex.health.hppatient.modules.jalsalio.activitys.surgeries_procedures;

import app.api.ApiUrls;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.jalsalio.activitys.PhrSectionListActivity;

/**
 * The patient's surgeries and procedures.
 */
public class SurgeriesProceduresMainListActivity extends PhrSectionListActivity {

    @Override
    public String getActivityId() {
        return "SurgeriesProceduresMainListActivity";
    }

    @Override
    public int getTitleResId() {
        return R.string.phr_heading_surgeries_and_procedures;
    }

    @Override
    public String getListUrl() {
        return ApiUrls.procedureUrl;
    }

    @Override
    public String getListKey() {
        return "procedures";
    }

    @Override
    public int getIconResId() {
        return R.drawable.phr_surgery;
    }
}
