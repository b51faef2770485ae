package com.privonex.health.hppatient.modules.jalsalio.activitys.medical_reports;

import android.os.Bundle;
import android.widget.TextView;

import app.api.ApiUrls;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.toolbar.ToolbarHelper;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.models.GCMModel;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One medical report: its title, date, notes and attachments. Opened from the reports list (the
 * report as "ITEM") or from a MEDICAL_REPORT push (its report id in "GCMMODEL"), when the report
 * is looked up in the patient's reports.
 */
public class MedicalReportDetailViewActivity extends BaseActivity {
    public ToolbarHelper titleBar;
    public TextView titleText, dateText, notesText, attachmentsText;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_phr_medical_report_detail;
    }

    @Override
    public String getActivityId() {
        return "MedicalReportDetailViewActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = new ToolbarHelper(this);
        titleBar.setIcons(R.drawable.logo_back, 0, 0, 0);
        titleBar.setTitle(R.string.phr_heading_medical_reports);
        setProgressViewLayout(titleBar.progressLayout);
        titleText = (TextView) findViewById(R.id.textViewReportTitle);
        dateText = (TextView) findViewById(R.id.textViewReportDate);
        notesText = (TextView) findViewById(R.id.textViewReportNotes);
        attachmentsText = (TextView) findViewById(R.id.textViewReportAttachments);
        try {
            if (getIntent().hasExtra("ITEM")) {
                showReport(new JSONObject(getIntent().getStringExtra("ITEM")));
            } else if (getIntent().getSerializableExtra("GCMMODEL") != null) {
                loadReport(((GCMModel) getIntent().getSerializableExtra("GCMMODEL")).getReportId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadReport(final String reportId) {
        String url = ApiUrls.medicalTestUrl + "&token=" + PreferenceStore.getUserAuthToken(this);
        new ApiRequester(this, url, false, getProgressViewLayout()).fetch(false, new ApiRequester.ResponseListener() {
            @Override
            public void responseFromCache(String response) {
            }

            @Override
            public void responseFromLive(String response) {
                try {
                    JSONArray reports = new JSONObject(response).optJSONArray("medicalTests");
                    for (int i = 0; reports != null && i < reports.length(); i++) {
                        if (reports.getJSONObject(i).optString("id").equals(reportId)) {
                            showReport(reports.getJSONObject(i));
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

    public void showReport(JSONObject report) {
        titleText.setText(report.optString("name"));
        dateText.setText(report.optString("date"));
        notesText.setText(report.optString("notes"));
        String attachments = "";
        JSONArray list = report.optJSONArray("attachments");
        for (int i = 0; list != null && i < list.length(); i++) {
            attachments += (attachments.isEmpty() ? "" : "\n") + list.optJSONObject(i).optString("title");
        }
        attachmentsText.setText(attachments);
    }
}
