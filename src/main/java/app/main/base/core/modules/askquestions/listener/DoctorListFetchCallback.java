package app.main.base.core.modules.askquestions.listener;

import app.net.request.ApiRequester;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.askquestions.ui.AskNewQuestion;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The doctor the question goes to (employee details): name with title, departments, academic
 * degrees and picture on the form.
 */
public class DoctorListFetchCallback implements ApiRequester.ResponseListener {
    public final AskNewQuestion activity;

    public DoctorListFetchCallback(AskNewQuestion activity) {
        this.activity = activity;
    }

    @Override
    public void responseFromCache(String response) {
    }

    @Override
    public void responseFromLive(String response) {
        try {
            JSONObject doctor = new JSONObject(response);
            activity.doctorNameText.setText(AppUtils.getHonorificTitle(activity, doctor.optString("honorific"))
                    + doctor.optString("firstName") + " " + doctor.optString("lastName"));
            activity.departmentText.setText(names(doctor.optJSONArray("departments"), "name"));
            activity.academicsText.setText(names(doctor.optJSONArray("acadamics"), "qualification"));
            activity.profileImage.defaultResId = R.drawable.intersex_doc_avatar_sq_icon;
            activity.profileImage.loadImage(doctor.optString("profileIcon"), 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void responseFromLiveError(String errorMessage) {
    }

    /** The values of one key in a list of objects, joined with ", ". */
    public static String names(JSONArray items, String key) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; items != null && i < items.length(); i++) {
            String value = items.optJSONObject(i) == null ? "" : items.optJSONObject(i).optString(key);
            if (!value.isEmpty()) {
                text.append(text.length() == 0 ? "" : ", ").append(value);
            }
        }
        return text.toString();
    }
}
