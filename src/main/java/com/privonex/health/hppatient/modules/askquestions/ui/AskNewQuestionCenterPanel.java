package com.privonex.health.hppatient.modules.askquestions.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.api.ApiUrls;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.toolbar.ToolbarHelper;
import app.util.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.customview.edittext.SquareEditTextExt;

import org.json.JSONObject;

/**
 * The central Q&A panel: a question to the organisation's doctors as a whole rather than to one
 * of them (addCentralSiteQuestion); it stays a community question until a doctor takes it. An
 * empty question is refused. The asked question goes back to the caller ("RESPONSEOBJECT").
 */
public class AskNewQuestionCenterPanel extends BaseActivity {

    public SquareEditTextExt questionText;
    public RipplesButton submitButton;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_ask_question_center_panel;
    }

    @Override
    public String getActivityId() {
        return "AskNewQuestionCenterPanel";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        questionText = (SquareEditTextExt) findViewById(R.id.editTextCenterQuestion);
        submitButton = (RipplesButton) findViewById(R.id.submitCenterQuestion);
        ToolbarHelper toolbarHelper = new ToolbarHelper(this);
        toolbarHelper.setLeftIcon(R.drawable.logo_back, 0, 0, 0);
        toolbarHelper.setTitle(R.string.ask_question_center_title);
        submitButton.setOnClickListener(new RipplesButton.OnRippleClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
    }

    public void submit() {
        String text = questionText.getText().trim();
        if (text.isEmpty()) {
            app.util3.AppUtils.showCustomToast(this, getString(R.string.ask_question_empty_error), Toast.LENGTH_SHORT);
            return;
        }
        new ApiRequester(this, ApiUrls.addCentralSiteQuestionUrl, true, null).uploadFiles(
                new String[]{"question", "organizationId", "token"},
                new String[]{text, PreferenceStore.getOrganizationId(this), PreferenceStore.getUserAuthToken(this)},
                new ApiRequester.ResponseListener() {
                    @Override
                    public void responseFromCache(String response) {
                    }

                    @Override
                    public void responseFromLive(String response) {
                        try {
                            JSONObject reply = new JSONObject(response);
                            if (reply.optBoolean("status") && reply.optJSONObject("question") != null) {
                                Intent result = new Intent();
                                result.putExtra("RESPONSEOBJECT", AppUtils.parseAskQuestion(reply.getJSONObject("question")));
                                setResult(Activity.RESULT_OK, result);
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
