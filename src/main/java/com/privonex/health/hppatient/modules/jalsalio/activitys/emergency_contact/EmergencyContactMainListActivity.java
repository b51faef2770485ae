package com.privonex.health.hppatient.modules.jalsalio.activitys.emergency_contact;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.api.ApiUrls;
import app.net.request.ApiClient;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.toolbar.ToolbarHelper;
import app.util3.AppUtils;

import com.android.volley.VolleyError;
import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.button.RipplesButton;

import org.json.JSONObject;

/**
 * The patient's emergency number (the PHR tab's emergency contact row): loaded from the server and
 * saved to it. The number is also kept in the "CONTACTS" preference, which the drawer's emergency
 * call screen dials.
 */
public class EmergencyContactMainListActivity extends BaseActivity {
    public ToolbarHelper titleBar;
    public EditText numberEdit;
    public RipplesButton saveButton;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_phr_emergency_contact;
    }

    @Override
    public String getActivityId() {
        return "EmergencyContactMainListActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = new ToolbarHelper(this);
        titleBar.setIcons(R.drawable.logo_back, 0, 0, 0);
        titleBar.setTitle(R.string.phr_heading_emergency_contact);
        setProgressViewLayout(titleBar.progressLayout);
        numberEdit = (EditText) findViewById(R.id.editTextEmergencyNumber);
        saveButton = (RipplesButton) findViewById(R.id.btnSave);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveNumber();
            }
        });
        loadNumber();
    }

    public void loadNumber() {
        String url = ApiUrls.emergencyNumberUrl + "&token=" + PreferenceStore.getUserAuthToken(this);
        new ApiRequester(this, url, false, getProgressViewLayout()).fetch(false, new ApiRequester.ResponseListener() {
            @Override
            public void responseFromCache(String response) {
            }

            @Override
            public void responseFromLive(String response) {
                try {
                    JSONObject body = new JSONObject(response);
                    if (body.optBoolean("status")) {
                        numberEdit.setText(body.optString("emergencyNumber"));
                        keepNumber(body.optString("emergencyNumber"));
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

    public void saveNumber() {
        final String number = numberEdit.getText().toString().trim();
        if (number.isEmpty()) {
            numberEdit.setError(getString(R.string.phr_emergency_number_required));
            return;
        }
        new ApiClient(ApiUrls.saveEmergencyNumberUrl, false, getProgressViewLayout()).postForm(this,
                new String[]{"emergencyNumber", "token"},
                new String[]{number, PreferenceStore.getUserAuthToken(this)},
                new ApiClient.ResponseCallback() {
                    @Override
                    public void responseSuccess(String result) {
                        try {
                            JSONObject body = new JSONObject(result);
                            if (body.optBoolean("status")) {
                                keepNumber(number);
                                AppUtils.showCustomToast(EmergencyContactMainListActivity.this, getString(R.string.phr_saved), Toast.LENGTH_SHORT);
                                finish();
                            } else {
                                AppUtils.showCustomToast(EmergencyContactMainListActivity.this, body.optString("err"), Toast.LENGTH_SHORT);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void responseFailure(VolleyError result) {
                    }
                });
    }

    /** The number the emergency call screen dials. */
    public void keepNumber(String number) {
        getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE).edit().putString("CONTACTS", number).commit();
    }
}
