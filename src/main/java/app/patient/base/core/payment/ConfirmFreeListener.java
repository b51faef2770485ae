package app.patient.base.core.payment;

import android.view.View;

import app.api.ApiUrls;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;

import com.privonex.health.hppatient.payment.AppPaymentGatewayActivity;

import org.json.JSONException;
import org.json.JSONObject;

/** Confirm when the credits cover the bill: the order is confirmed with credits, then the screen closes. */
public class ConfirmFreeListener implements View.OnClickListener {
    public final AppPaymentGatewayActivity activity;

    public ConfirmFreeListener(AppPaymentGatewayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String url = ApiUrls.confirmOrderWithCreditUrl + activity.modelId + "&type=" + activity.modelType
                + "&token=" + PreferenceStore.getUserAuthToken(activity);
        new ApiRequester(activity, url, false, activity.getProgressViewLayout()).fetch(false, new ApiRequester.ResponseListener() {
            @Override
            public void responseFromCache(String response) {
            }

            @Override
            public void responseFromLive(String response) {
                try {
                    if (new JSONObject(response).optBoolean("status")) {
                        activity.finishWithResult();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFromLiveError(String response) {
            }
        });
    }
}
