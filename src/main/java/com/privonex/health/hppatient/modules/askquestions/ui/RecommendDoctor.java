package com.privonex.health.hppatient.modules.askquestions.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.api.ApiUrls;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.toolbar.ToolbarHelper;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.controller.BaseModel;
import com.privonex.health.hppatient.customview.button.RipplesButton;

import org.json.JSONObject;

/**
 * Recommending the doctor who answered a question ("MODEL", the question): a few words of the
 * user's own, saved as the user's testimony for the doctor (saveUserTestimony); the screen then
 * closes.
 */
public class RecommendDoctor extends BaseActivity {

    public BaseModel question;
    public EditText testimonyText;
    public RipplesButton recommendButton;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_recommend_doctor;
    }

    @Override
    public String getActivityId() {
        return "RecommendDoctor";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        question = (BaseModel) getIntent().getSerializableExtra("MODEL");
        testimonyText = (EditText) findViewById(R.id.editTextTestimony);
        recommendButton = (RipplesButton) findViewById(R.id.buttonRecommend);
        ToolbarHelper toolbarHelper = new ToolbarHelper(this);
        toolbarHelper.setLeftIcon(R.drawable.logo_back, 0, 0, 0);
        toolbarHelper.setTitle(R.string.recommend_doctor_title);
        recommendButton.setOnClickListener(new RipplesButton.OnRippleClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
    }

    public void save() {
        String testimony = testimonyText.getText().toString().trim();
        if (testimony.isEmpty()) {
            AppUtils.showCustomToast(this, getString(R.string.recommend_doctor_empty_error), Toast.LENGTH_SHORT);
            return;
        }
        new ApiRequester(this, ApiUrls.saveTestimonyUrl, true, null).uploadFiles(
                new String[]{"questionId", "testimony", "token"},
                new String[]{question.getId(), testimony, PreferenceStore.getUserAuthToken(this)},
                new ApiRequester.ResponseListener() {
                    @Override
                    public void responseFromCache(String response) {
                    }

                    @Override
                    public void responseFromLive(String response) {
                        try {
                            if (new JSONObject(response).optBoolean("status")) {
                                AppUtils.showCustomToast(RecommendDoctor.this, getString(R.string.recommend_doctor_saved), Toast.LENGTH_SHORT);
                                finish();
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
}
