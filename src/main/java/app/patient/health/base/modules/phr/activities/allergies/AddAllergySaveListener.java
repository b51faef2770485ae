package app.patient.health.base.modules.phr.activities.allergies;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.api.ApiUrls;
import app.net.request.ApiClient;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;

import com.android.volley.VolleyError;
import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.models.DropDownModel;
import com.privonex.health.hppatient.modules.jalsalio.activitys.allergies.AddAllergyActivity;

import org.json.JSONObject;

/**
 * Saves the allergy form (patients/saveAllergy); the name is required. The form closes with
 * RESULT_OK, an edited allergy going back as the updated "MODEL".
 */
public class AddAllergySaveListener implements View.OnClickListener {
    public final AddAllergyActivity activity;

    public AddAllergySaveListener(AddAllergyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.nameOfAllergy.getText().toString().trim().isEmpty()) {
            activity.nameOfAllergy.setValidationState(false, activity.getString(R.string.error_mandatory_field_missing));
            return;
        }
        if (!activity.enabled) {
            return;
        }
        activity.enabled = false;
        String diagnosed = activity.firstDiagnosedOn.getText().toString();
        String medicationIds = "";
        for (DropDownModel medication : activity.medications) {
            medicationIds += (medicationIds.isEmpty() ? "" : ",") + medication.getObject();
        }
        String[] names = {"allergyId", "name", "triggeredBy", "reaction", "howOftenItOccur", "diagnosedDate", "diagnosedMonth",
                "diagnosedYear", "notes", "medicationIds", "token"};
        String[] values = {activity.allergyId, activity.nameOfAllergy.getText().toString().trim(), activity.triggeredBy.getText().toString(),
                activity.reaction.getText().toString(), activity.howOften.getText().toString(),
                AppUtils.convertDateWithLocale(diagnosed, "dd", "dd MMM yyyy"), AppUtils.convertDateWithLocale(diagnosed, "MMM", "dd MMM yyyy"),
                AppUtils.convertDateWithLocale(diagnosed, "yyyy", "dd MMM yyyy"), activity.additionalNote.getText().toString(),
                medicationIds, PreferenceStore.getUserAuthToken(activity)};
        new ApiClient(ApiUrls.saveAllergyUrl, false, activity.progressLayout).postForm(activity, names, values, new ApiClient.ResponseCallback() {
            @Override
            public void responseSuccess(String result) {
                activity.enabled = true;
                try {
                    JSONObject reply = new JSONObject(result);
                    if (!reply.optBoolean("status")) {
                        AppUtils.showCustomToast(activity, reply.optString("err"), Toast.LENGTH_SHORT);
                        return;
                    }
                    AddAllergyActivity.fillModelFromForm(activity, reply);
                    Intent intent = new Intent();
                    intent.putExtra("MODEL", activity.allergy);
                    activity.setResult(AddAllergyActivity.RESULT_OK, intent);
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
