package app.patient.health.base.modules.phr.activities.allergies;

import android.widget.Toast;

import app.net.request.ApiRequester;
import app.util3.AppUtils;

import com.privonex.health.hppatient.customview.dropdown.DropDownView;
import com.privonex.health.hppatient.models.DropDownModel;
import com.privonex.health.hppatient.modules.jalsalio.activitys.allergies.AddAllergyActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The patient's medications (patients/getMedication) fill the medication drop-down; a medication
 * picked there is added to the allergy's medications, once.
 */
public class AddAllergyResponseListener implements ApiRequester.ResponseListener {
    public final AddAllergyActivity activity;

    public AddAllergyResponseListener(AddAllergyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void responseFromCache(String response) {
        showMedications(response);
    }

    @Override
    public void responseFromLive(String response) {
        showMedications(response);
    }

    @Override
    public void responseFromLiveError(String errorMessage) {
    }

    public void showMedications(String response) {
        try {
            JSONObject body = new JSONObject(response);
            if (!body.optBoolean("status")) {
                return;
            }
            ArrayList<DropDownModel> items = new ArrayList<DropDownModel>();
            JSONArray array = body.optJSONArray("medications");
            for (int i = 0; array != null && i < array.length(); i++) {
                DropDownModel model = new DropDownModel();
                model.setObject(array.getJSONObject(i).optString("id"));
                model.setText(array.getJSONObject(i).optString("name"));
                items.add(model);
            }
            activity.medicationDropDown.setDropDownItems(activity, items, new DropDownView.DropDownSelectionListener() {
                @Override
                public void onItemSelected(DropDownModel selected) {
                    for (DropDownModel taken : activity.medications) {
                        if (String.valueOf(taken.getObject()).equals(String.valueOf(selected.getObject()))) {
                            AppUtils.showCustomToast(activity, activity.duplicationMessage, Toast.LENGTH_SHORT);
                            return;
                        }
                    }
                    activity.medications.add(selected);
                    activity.medicationAdapter.refresh();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
