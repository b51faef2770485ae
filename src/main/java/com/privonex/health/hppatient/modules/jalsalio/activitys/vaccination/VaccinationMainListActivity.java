package com.privonex.health.hppatient.modules.jalsalio.activitys.vaccination;

import app.api.ApiUrls;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.jalsalio.activitys.PhrSectionListActivity;

/**
 * The patient's vaccinations.
 */
public class VaccinationMainListActivity extends PhrSectionListActivity {

    @Override
    public String getActivityId() {
        return "VaccinationMainListActivity";
    }

    @Override
    public int getTitleResId() {
        return R.string.phr_heading_vaccinations;
    }

    @Override
    public String getListUrl() {
        return ApiUrls.vaccinationUrl;
    }

    @Override
    public String getListKey() {
        return "vaccinations";
    }

    @Override
    public int getIconResId() {
        return R.drawable.phr_syringe;
    }
}
