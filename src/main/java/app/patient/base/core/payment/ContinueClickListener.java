package app.patient.base.core.payment;

import android.view.View;

import com.privonex.health.hppatient.payment.AppPaymentGatewayActivity;

/** The button under the payment page: back to the question, appointment or subscription. */
public class ContinueClickListener implements View.OnClickListener {
    public final AppPaymentGatewayActivity activity;

    public ContinueClickListener(AppPaymentGatewayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithResult();
    }
}
