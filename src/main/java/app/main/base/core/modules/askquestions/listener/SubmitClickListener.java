package app.main.base.core.modules.askquestions.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.api.ApiUrls;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.models.AttachImageModel;
import com.privonex.health.hppatient.modules.askquestions.model.AskQuestionModel;
import com.privonex.health.hppatient.modules.askquestions.ui.AskNewQuestion;
import com.privonex.health.hppatient.payment.AppPaymentGatewayActivity;

import org.json.JSONObject;

/**
 * Sends the question (addQuestion): the text, for whom (self, or someone else with age and sex),
 * the doctor (none for a question to the care plan's team), the attachments. An empty text, or
 * someone else without an age, is refused on the form. The sent text is no longer kept as the
 * form's draft. A question that has to be paid for goes on to the payment screen; the form then
 * closes with the question ("RESPONSEOBJECT").
 */
public class SubmitClickListener implements RipplesButton.OnRippleClickListener {
    public final AskNewQuestion activity;

    public SubmitClickListener(AskNewQuestion activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String text = activity.reasonEditText.getText().trim();
        if (text.isEmpty()) {
            AppUtils.showCustomToast(activity, activity.getString(R.string.ask_question_empty_error), Toast.LENGTH_SHORT);
            return;
        }
        String age = activity.ageEditText.getText().toString().trim();
        if ("other".equals(activity.selectedRelation) && (age.isEmpty() || age.equals("0"))) {
            activity.ageEditText.setErrorState(false, activity.getString(R.string.ask_question_age_error));
            return;
        }
        StringBuilder attachmentIds = new StringBuilder();
        for (AttachImageModel image : activity.fileUploadView.getAttachImages()) {
            attachmentIds.append(attachmentIds.length() == 0 ? "" : ",").append(image.getAttachmentId());
        }
        String[] keys = {"question", "relation", "age", "gender", "employeeId", "organizationId", "packageId",
                "attachmentIds", "timezoneOffset", "token"};
        String[] values = {text, activity.selectedRelation, "self".equals(activity.selectedRelation) ? "" : age,
                "self".equals(activity.selectedRelation) ? "" : activity.selectedGender, activity.doctorId == null ? "" : activity.doctorId,
                activity.organizationId, activity.packageId, attachmentIds.toString(), AppUtils.getTimezoneOffsetMinutes(),
                PreferenceStore.getUserAuthToken(activity)};
        activity.submitButton.setEnabled(false);
        new ApiRequester(activity, ApiUrls.addQuestionUrl, true, activity.progressView).uploadFiles(keys, values,
                new ApiRequester.ResponseListener() {
                    @Override
                    public void responseFromCache(String response) {
                    }

                    @Override
                    public void responseFromLive(String response) {
                        activity.submitButton.setEnabled(true);
                        try {
                            JSONObject reply = new JSONObject(response);
                            if (!reply.optBoolean("status")) {
                                return;
                            }
                            AskQuestionModel question = AskNewQuestion.parseQuestion(activity, reply);
                            activity.reasonEditText.setText("");
                            if (reply.optBoolean("paymentRequired") && question != null) {
                                Intent intent = new Intent(activity, AppPaymentGatewayActivity.class);
                                intent.putExtra("MODEL", question);
                                activity.startActivity(intent);
                            }
                            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("RESPONSEOBJECT", question));
                            activity.finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void responseFromLiveError(String errorMessage) {
                        activity.submitButton.setEnabled(true);
                    }
                });
    }
}
