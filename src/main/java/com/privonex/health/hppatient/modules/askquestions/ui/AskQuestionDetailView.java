package com.privonex.health.hppatient.modules.askquestions.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import app.api.ApiUrls;
import app.askquestions.adapter.AskQuestionChatAdapter;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.toolbar.ToolbarHelper;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.models.AttachImageModel;
import com.privonex.health.hppatient.modules.askquestions.model.AskQuestionChatModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One question's conversation ("QUESTIONID"): the patient's question and follow-ups, the
 * doctor's answers, and under them the actions the question's state allows
 * (AskQuestionChatAdapter). Once the doctor has answered, or waits for the patient's response,
 * the patient can send a follow-up question. The list that opened the screen reloads when it
 * closes.
 */
public class AskQuestionDetailView extends BaseActivity {

    public String questionId;
    public ListView listView;
    public ArrayList<AskQuestionChatModel> rows = new ArrayList<>();
    public AskQuestionChatAdapter adapter;
    public LinearLayout followupLayout;
    public EditText followupText;
    public RipplesButton sendButton;
    public View progressView;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_ask_question_detail_view;
    }

    @Override
    public String getActivityId() {
        return "AskQuestionDetailView";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        questionId = getIntent().getStringExtra("QUESTIONID");
        listView = (ListView) findViewById(R.id.listViewChat);
        followupLayout = (LinearLayout) findViewById(R.id.followupLayout);
        followupText = (EditText) findViewById(R.id.editTextFollowup);
        sendButton = (RipplesButton) findViewById(R.id.buttonSendFollowup);
        ToolbarHelper toolbarHelper = new ToolbarHelper(this);
        toolbarHelper.setLeftIcon(R.drawable.logo_back, 0, 0, 0);
        toolbarHelper.setTitle(R.string.ask_question_detail_title);
        progressView = toolbarHelper.progressViewLayout;
        adapter = new AskQuestionChatAdapter(this, listView, rows);
        listView.setAdapter(adapter);
        sendButton.setOnClickListener(new RipplesButton.OnRippleClickListener() {
            @Override
            public void onClick(View view) {
                sendFollowup();
            }
        });
        setResult(Activity.RESULT_OK);
        load();
    }

    public void load() {
        String url = ApiUrls.questionDetailsUrl + "questionId=" + questionId + "&timezoneOffset="
                + AppUtils.getTimezoneOffsetMinutes() + "&token=" + PreferenceStore.getUserAuthToken(this);
        new ApiRequester(this, url, false, progressView).fetch(false, new ApiRequester.ResponseListener() {
            @Override
            public void responseFromCache(String response) {
            }

            @Override
            public void responseFromLive(String response) {
                show(response);
            }

            @Override
            public void responseFromLiveError(String errorMessage) {
            }
        });
    }

    /** The conversation's rows, then the row of actions; the follow-up box when the state allows it. */
    public void show(String response) {
        try {
            JSONObject reply = new JSONObject(response);
            JSONObject question = reply.optJSONObject("question");
            if (!reply.optBoolean("status") || question == null) {
                return;
            }
            String status = question.optString("questionStatus");
            JSONObject assignedTo = question.optJSONObject("assignedTo");
            rows.clear();
            JSONArray conversation = reply.optJSONArray("conversation");
            for (int i = 0; conversation != null && i < conversation.length(); i++) {
                JSONObject post = conversation.getJSONObject(i);
                AskQuestionChatModel row = row(question, status, post.optString("type"));
                row.setChatText(post.optString("text"));
                row.setDateCreatedTimezone(post.optString("dateCreatedTimezone"));
                row.setDrName(post.optString("drName"));
                row.setProfImage(post.optString("profImage"));
                row.setAssignedToName(assignedTo == null ? "" : assignedTo.optString("name"));
                row.setUnassigned(assignedTo == null);
                JSONArray attachments = post.optJSONArray("attachments");
                for (int a = 0; attachments != null && a < attachments.length(); a++) {
                    AttachImageModel image = new AttachImageModel();
                    image.setAttachmentId(attachments.getJSONObject(a).optString("attachmentId"));
                    image.setDownloadURL(attachments.getJSONObject(a).optString("link"));
                    row.getattacedImageOrDocUrl().add(image);
                }
                rows.add(row);
            }
            rows.add(row(question, status, "3"));
            followupLayout.setVisibility("4".equals(status) || "6".equals(status) ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AskQuestionChatModel row(JSONObject question, String status, String type) {
        AskQuestionChatModel row = new AskQuestionChatModel();
        row.setId(question.optString("id"));
        row.setType(type);
        row.setQuestionStatus(status);
        row.setIsOverDue(question.optBoolean("isOverDue"));
        row.setThankDoctor(question.optBoolean("thankDoctor"));
        return row;
    }

    /** Sends the follow-up question; an empty one is refused. */
    public void sendFollowup() {
        String text = followupText.getText().toString().trim();
        if (text.isEmpty()) {
            AppUtils.showCustomToast(this, getString(R.string.ask_question_empty_error), Toast.LENGTH_SHORT);
            return;
        }
        new ApiRequester(this, ApiUrls.addFollowupQuestionUrl, true, progressView).uploadFiles(
                new String[]{"questionId", "question", "token"},
                new String[]{questionId, text, PreferenceStore.getUserAuthToken(this)},
                new ApiRequester.ResponseListener() {
                    @Override
                    public void responseFromCache(String response) {
                    }

                    @Override
                    public void responseFromLive(String response) {
                        try {
                            if (new JSONObject(response).optBoolean("status")) {
                                followupText.setText("");
                                load();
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
