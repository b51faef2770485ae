package app.patient.base.core.payment;

import android.view.View;

import app.api.ApiUrls;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;

import com.privonex.health.hppatient.payment.AppPaymentGatewayActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The saved billing address: refused fields come back as errors [{field, message}] and are shown on the
 * form; a saved address goes into the summary, and after confirm (s 1) the payment page opens.
 */
public class SubmitListener implements ApiRequester.ResponseListener {
    public final AppPaymentGatewayActivity activity;
    public final int s;

    public SubmitListener(AppPaymentGatewayActivity activity, int s) {
        this.activity = activity;
        this.s = s;
    }

    @Override
    public void responseFromCache(String response) {
    }

    @Override
    public void responseFromLive(String response) {
        try {
            JSONObject reply = new JSONObject(response);
            JSONArray errors = reply.optJSONArray("errors");
            if (errors != null) {
                activity.showFieldErrors(errors);
                return;
            }
            if (!reply.optBoolean("status")) {
                return;
            }
            activity.populateSummary();
            if (s == 1) {
                activity.viewState = 2;
                activity.paymentLayout.setVisibility(View.GONE);
                activity.payLayout.setVisibility(View.VISIBLE);
                activity.webView.setVisibility(View.VISIBLE);
                activity.webView.loadUrl(ApiUrls.appPaymentUrl + "type=" + activity.modelType + "&id=" + activity.modelId
                        + "&token=" + PreferenceStore.getUserAuthToken(activity));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void responseFromLiveError(String response) {
    }
}
