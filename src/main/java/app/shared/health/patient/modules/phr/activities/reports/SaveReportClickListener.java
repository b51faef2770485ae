package app.shared.health.patient.modules.phr.activities.reports;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.api.ApiUrls;
import app.net.request.ApiClient;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;

import com.android.volley.VolleyError;
import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.models.AttachImageModel;
import com.privonex.health.hppatient.modules.jalsalio.activitys.medical_reports.AddMedicalReportActivity;

import org.json.JSONObject;

/**
 * Saves the report form (patients/saveMedicalTest) with its attachments; the name is required.
 * The form closes with RESULT_OK, an edited report going back as the updated "MODEL".
 */
public class SaveReportClickListener implements View.OnClickListener {
    public final AddMedicalReportActivity activity;

    public SaveReportClickListener(AddMedicalReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.nameEditText.getText().toString().trim().isEmpty()) {
            activity.nameEditText.setValidationState(false, activity.getString(R.string.error_mandatory_field_missing));
            return;
        }
        if (!activity.enabled) {
            return;
        }
        activity.enabled = false;
        String attachmentIds = "";
        for (AttachImageModel attachment : activity.fileUploadView.getAttachImages()) {
            attachmentIds += (attachmentIds.isEmpty() ? "" : ",") + attachment.getAttachmentId();
        }
        String[] names = {"medicalTestId", "name", "testTakenDate", "testResults", "prescribedBy", "testCentre", "notes", "attachmentIds", "token"};
        String[] values = {activity.reportId, activity.nameEditText.getText().toString().trim(),
                AppUtils.convertDateWithLocale(activity.dateEditText.getText().toString(), "dd/MM/yyyy", "dd MMM yyyy"),
                activity.resultsEditText.getText().toString(), activity.prescribedByEditText.getText().toString(),
                activity.testedAtEditText.getText().toString(), activity.notesEditText.getText(), attachmentIds,
                PreferenceStore.getUserAuthToken(activity)};
        new ApiClient(ApiUrls.saveMedicalTestUrl, false, activity.toolbarView).postForm(activity, names, values, new ApiClient.ResponseCallback() {
            @Override
            public void responseSuccess(String result) {
                activity.enabled = true;
                try {
                    JSONObject reply = new JSONObject(result);
                    if (!reply.optBoolean("status")) {
                        AppUtils.showCustomToast(activity, reply.optString("err"), Toast.LENGTH_SHORT);
                        return;
                    }
                    AddMedicalReportActivity.fillModel(activity, result);
                    Intent intent = new Intent();
                    intent.putExtra("MODEL", activity.model);
                    activity.setResult(AddMedicalReportActivity.RESULT_OK, intent);
                    activity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFailure(VolleyError result) {
                activity.enabled = true;
            }
        });
    }
}
