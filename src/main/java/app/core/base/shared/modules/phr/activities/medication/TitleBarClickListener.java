package app.core.base.shared.modules.phr.activities.medication;

import android.content.Intent;
import android.widget.Toast;

import app.api.ApiUrls;
import app.net.request.ApiClient;
import app.prefs.PreferenceStore;
import app.toolbar.ToolbarHelper;
import app.util3.AppUtils;

import com.android.volley.VolleyError;
import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.jalsalio.models.medication.MedicationMainListModel;

import org.json.JSONObject;
import com.privonex.health.hppatient.modules.jalsalio.activitys.medication.AddMedicationSingleNew;

/**
 * The medication form's title bar: back leaves it; the save icon saves the medication
 * (patients/savePrescription), the name being required, and closes the form with RESULT_OK (an
 * edited medication going back as the updated "MODEL").
 */
public class TitleBarClickListener implements ToolbarHelper.ActivityCallback {
    public final AddMedicationSingleNew activity;

    public TitleBarClickListener(AddMedicationSingleNew activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }

    @Override
    public void onActionClick() {
        if (activity.nameInput.getText().toString().trim().isEmpty()) {
            activity.nameInput.setValidationState(false, activity.getString(R.string.error_mandatory_field_missing));
            return;
        }
        if (!activity.canSave) {
            return;
        }
        activity.canSave = false;
        String taken = activity.intakeMethodDropDown.getText();
        if (taken.equalsIgnoreCase(activity.getString(R.string.add_med_Select_one))) {
            taken = "";
        }
        String[] names = {"medicationId", "name", "dosageForm", "dosageStrength", "dosageTaken", "medicineDosage", "howTaken", "startDate",
                "endDate", "isLongTerm", "prescribedFor", "prescribedBy", "expectedSideEffects", "token"};
        String[] values = {activity.medicationId, activity.nameInput.getText().toString().trim(), activity.dosageFormCode,
                AppUtils.parseNumberLocale(activity, activity.strengthInput.getText().toString()) + "," + activity.strengthUnitId, taken,
                activity.buildDosageJson(), activity.notesInput.getText(),
                AppUtils.convertDateWithLocale(activity.startDateInput.getText().toString(), "dd/MM/yyyy", "dd-MM-yyyy"),
                activity.isLongTerm ? "" : AppUtils.convertDateWithLocale(activity.endDateInput.getText().toString(), "dd/MM/yyyy", "dd-MM-yyyy"),
                String.valueOf(activity.isLongTerm), activity.medicineTakenForInput.getText().toString(),
                activity.prescribedByInput.getText().toString(), activity.sideEffectsInput.getText().toString(),
                PreferenceStore.getUserAuthToken(activity)};
        new ApiClient(ApiUrls.savePrescriptionUrl, false, activity.titleBarView).postForm(activity, names, values, new ApiClient.ResponseCallback() {
            @Override
            public void responseSuccess(String result) {
                activity.canSave = true;
                try {
                    JSONObject reply = new JSONObject(result);
                    if (!reply.optBoolean("status")) {
                        AppUtils.showCustomToast(activity, reply.optString("err"), Toast.LENGTH_SHORT);
                        return;
                    }
                    Intent intent = new Intent();
                    MedicationMainListModel model = AddMedicationSingleNew.buildMedicationFromIntent(activity, activity.getIntent());
                    if (model != null) {
                        intent.putExtra("MODEL", model);
                    }
                    activity.setResult(AddMedicationSingleNew.RESULT_OK, intent);
                    activity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showCustomToast(activity, activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void responseFailure(VolleyError result) {
                activity.canSave = true;
            }
        });
    }
}
