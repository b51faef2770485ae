package app.patient.health.base.modules.phr.activities.allergies;

import android.content.Intent;
import android.widget.Toast;

import app.api.ApiUrls;
import app.net.request.ApiClient;
import app.prefs.PreferenceStore;
import app.toolbar.ToolbarHelper;
import app.util3.AppUtils;

import com.android.volley.VolleyError;
import com.privonex.health.hppatient.modules.jalsalio.activitys.allergies.AddAllergyActivity;
import com.privonex.health.hppatient.modules.jalsalio.activitys.allergies.AllergyDetailViewActivity;

import org.json.JSONObject;

/**
 * The allergy detail's title bar: back returns the allergy as shown, the pencil opens it in the
 * form, the bin deletes it on the server (patients/deletePHRItem) and closes the detail.
 */
public class AllergyDetailBackListener implements ToolbarHelper.ActivityCallback {
    public final AllergyDetailViewActivity activity;

    public AllergyDetailBackListener(AllergyDetailViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }

    @Override
    public void onActionClick() {
        Intent intent = new Intent(activity, AddAllergyActivity.class);
        intent.putExtra("MODEL", activity.allergy);
        activity.startActivityForResult(intent, activity.editRequestCode);
    }

    @Override
    public void onSecondaryClick() {
        if (activity.allergy == null || !activity.allergy.isCanDelete()) {
            return;
        }
        new ApiClient(ApiUrls.deletePhrItemUrl, false, activity.progressLayout).postForm(activity,
                new String[]{"itemId", "itemType", "token"},
                new String[]{activity.allergyId, "3", PreferenceStore.getUserAuthToken(activity)},
                new ApiClient.ResponseCallback() {
                    @Override
                    public void responseSuccess(String result) {
                        try {
                            JSONObject reply = new JSONObject(result);
                            if (reply.optBoolean("status")) {
                                activity.setResult(AllergyDetailViewActivity.RESULT_CANCELED);
                                activity.finish();
                            } else {
                                AppUtils.showCustomToast(activity, reply.optString("err"), Toast.LENGTH_SHORT);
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
}
