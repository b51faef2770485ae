package app.patient.base.core.payment;

import android.view.View;

import com.privonex.health.hppatient.payment.AppPaymentGatewayActivity;

/** Confirm when the bill is to be paid: saves the billing address, then the payment page opens (SubmitListener). */
public class ConfirmPaidListener implements View.OnClickListener {
    public final AppPaymentGatewayActivity activity;

    public ConfirmPaidListener(AppPaymentGatewayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitPayment(1);
    }
}
