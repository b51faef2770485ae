package app.patient.base.core.payment;

import app.net.request.ApiRequester;

import com.privonex.health.hppatient.payment.AppPaymentGatewayActivity;

/** The invoice of a question (makeQuestionPayment): its live reply drives the payment screen as an appointment's does. */
public class ProfileLoadListener implements ApiRequester.ResponseListener {
    public final AppPaymentGatewayActivity activity;

    public ProfileLoadListener(AppPaymentGatewayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void responseFromCache(String response) {
    }

    @Override
    public void responseFromLive(String response) {
        AppPaymentGatewayActivity.handlePaymentStatus(activity, response);
    }

    @Override
    public void responseFromLiveError(String response) {
    }
}
