package app.main.base.core.modules.askquestions.listener;

import android.view.View;

import app.attachments.AttachmentImageAdapter;
import app.net.request.ApiRequester;
import app.util.AppUtils;

import com.privonex.health.hppatient.models.AttachImageModel;
import com.privonex.health.hppatient.modules.askquestions.model.AskQuestionModel;
import com.privonex.health.hppatient.modules.askquestions.ui.AskDraftQuestionDetailView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The user's draft question: its text, the doctor it is for, its attachments. The question rides
 * on the pay button (its tag) for the payment screen. Without a draft the screen closes.
 */
public class DraftFetchCallback implements ApiRequester.ResponseListener {
    public final AskDraftQuestionDetailView activity;

    public DraftFetchCallback(AskDraftQuestionDetailView activity) {
        this.activity = activity;
    }

    @Override
    public void responseFromCache(String response) {
    }

    @Override
    public void responseFromLive(String response) {
        try {
            JSONObject reply = new JSONObject(response);
            JSONObject question = reply.optJSONObject("question");
            if (!reply.optBoolean("status") || question == null) {
                activity.finish();
                return;
            }
            AskQuestionModel model = AppUtils.parseAskQuestion(question);
            activity.primaryButton.setTag(model);
            activity.postSnippetText.setText(question.optString("title"));
            JSONObject doctor = reply.optJSONObject("employee");
            if (doctor != null) {
                String designation = doctor.optString("designation");
                activity.drNameAndDetailText.setText(doctor.optString("name") + (designation.isEmpty() ? "" : ", " + designation));
            }
            activity.attachedImages = new ArrayList<>();
            JSONArray attachments = reply.optJSONArray("attachments");
            for (int i = 0; attachments != null && i < attachments.length(); i++) {
                AttachImageModel image = new AttachImageModel();
                image.setAttachmentId(attachments.getJSONObject(i).optString("attachmentId"));
                image.setDownloadURL(attachments.getJSONObject(i).optString("link"));
                activity.attachedImages.add(image);
            }
            activity.imageListView.setVisibility(activity.attachedImages.isEmpty() ? View.GONE : View.VISIBLE);
            activity.imageListView.setAdapter(new AttachmentImageAdapter(activity, activity.imageListView, activity.attachedImages));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void responseFromLiveError(String errorMessage) {
    }
}
