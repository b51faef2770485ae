package com.privonex.health.hppatient.modules.insurance.helper;

import android.app.Activity;

import app.api.ApiUrls;
import app.net.request.ApiClient;
import app.prefs.PreferenceStore;

import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Deletes one of the patient's insurances on the server (deleteInsuranceItemUrl + its id) and
 * tells the callback whether the server removed it.
 */
public class InsuranceDeleter {
    public final Activity activity;

    public InsuranceDeleter(Activity activity) {
        this.activity = activity;
    }

    public void deleteInsurance(String id, final DeleteCallback callback) {
        new ApiClient(ApiUrls.deleteInsuranceItemUrl + id, false, null).postForm(activity,
                new String[]{"token"}, new String[]{PreferenceStore.getUserAuthToken(activity)},
                new ApiClient.ResponseCallback() {
                    @Override
                    public void responseSuccess(String result) {
                        try {
                            if (new JSONObject(result).optBoolean("status")) {
                                callback.onDeleted(result);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        callback.onError(result);
                    }

                    @Override
                    public void responseFailure(VolleyError result) {
                        callback.onError("");
                    }
                });
    }

    public interface DeleteCallback {
        void onDeleted(String response);

        void onError(String response);
    }
}
