package com.privonex.health.hppatient.modules.jalsalio.activitys.medical_reports;

import android.content.Intent;

import app.api.ApiUrls;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.jalsalio.activitys.PhrSectionListActivity;

import org.json.JSONObject;

/**
 * The patient's medical reports; the add button opens the report form, a row its detail.
 */
public class MedicalReportsMainListActivity extends PhrSectionListActivity {

    @Override
    public String getActivityId() {
        return "MedicalReportsMainListActivity";
    }

    @Override
    public int getTitleResId() {
        return R.string.phr_heading_medical_reports;
    }

    @Override
    public String getListUrl() {
        return ApiUrls.medicalTestUrl;
    }

    @Override
    public String getListKey() {
        return "medicalTests";
    }

    @Override
    public int getIconResId() {
        return R.drawable.phr_medical_reports;
    }

    @Override
    public Class<?> getAddScreen() {
        return AddMedicalReportActivity.class;
    }

    @Override
    public void openItem(JSONObject item) {
        Intent intent = new Intent(this, MedicalReportDetailViewActivity.class);
        intent.putExtra("ITEM", item.toString());
        startActivity(intent);
    }
}
