package app.shared.health.patient.modules.phr.activities.hospitalization;

import android.content.Intent;
import android.widget.Toast;

import app.api.ApiUrls;
import app.net.request.ApiClient;
import app.prefs.PreferenceStore;
import app.toolbar.ToolbarHelper;
import app.util3.AppUtils;

import com.android.volley.VolleyError;
import com.privonex.health.hppatient.modules.jalsalio.activitys.hospitalization.AddHospitalizationActivity;
import com.privonex.health.hppatient.modules.jalsalio.activitys.hospitalization.HospitalizationDetailActivity;

import org.json.JSONObject;

/**
 * The hospitalisation detail's title bar: back closes it, the pencil opens the stay in the form,
 * the bin deletes it on the server (patients/deletePHRItem?phrItemId=) and closes the detail.
 */
public class HospitalizationDetailNavListener implements ToolbarHelper.ActivityCallback {
    public final HospitalizationDetailActivity activity;

    public HospitalizationDetailNavListener(HospitalizationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.finish();
    }

    @Override
    public void onActionClick() {
        Intent intent = new Intent(activity, AddHospitalizationActivity.class);
        intent.putExtra("HOSPITALIZATION", activity.fragment.hospitalization != null ? activity.fragment.hospitalization : activity.hospitalization);
        activity.startActivity(intent);
    }

    @Override
    public void onSecondaryClick() {
        new ApiClient(ApiUrls.deletePhrItemByIdUrl + activity.hospitalizationId, false, activity.getProgressViewLayout()).postForm(activity,
                new String[]{"token"}, new String[]{PreferenceStore.getUserAuthToken(activity)}, new ApiClient.ResponseCallback() {
                    @Override
                    public void responseSuccess(String result) {
                        try {
                            JSONObject reply = new JSONObject(result);
                            if (reply.optBoolean("status")) {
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
