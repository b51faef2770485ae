package com.privonex.health.hppatient.modules.jalsalio.activitys.medication;

import app.api.ApiUrls;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.jalsalio.activitys.PhrSectionListActivity;

/**
 * The patient's medications; the add button opens the medication form.
 */
public class MedicationMainListActivity extends PhrSectionListActivity {

    @Override
    public String getActivityId() {
        return "MedicationMainListActivity";
    }

    @Override
    public int getTitleResId() {
        return R.string.phr_heading_medications;
    }

    @Override
    public String getListUrl() {
        return ApiUrls.medicationUrl;
    }

    @Override
    public String getListKey() {
        return "medications";
    }

    @Override
    public int getIconResId() {
        return R.drawable.phr_medication;
    }

    @Override
    public Class<?> getAddScreen() {
        return AddMedicationSingleNew.class;
    }
}
