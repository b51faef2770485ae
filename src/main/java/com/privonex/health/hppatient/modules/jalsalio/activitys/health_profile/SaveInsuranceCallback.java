package com.privonex.health.hppatient.modules.jalsalio.activitys.health_profile;

import android.view.View;
import android.widget.Toast;

import app.net.request.ApiClient;
import app.util3.AppUtils;

import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * The server's answer to a saved insurance: on success the list is loaded again (which closes the
 * form); otherwise its message shows and the save button comes back.
 */
public class SaveInsuranceCallback implements ApiClient.ResponseCallback {
    public final MyHealthProfileDetailPage page;

    public SaveInsuranceCallback(MyHealthProfileDetailPage page) {
        this.page = page;
    }

    @Override
    public void responseSuccess(String result) {
        try {
            JSONObject response = new JSONObject(result);
            if (response.optBoolean("status")) {
                page.insuranceId = "-1";
                page.loadInsurances();
                return;
            }
            AppUtils.showCustomToast(page, response.optString("err"), Toast.LENGTH_SHORT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        page.saveButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void responseFailure(VolleyError result) {
        page.saveButton.setVisibility(View.VISIBLE);
    }
}
