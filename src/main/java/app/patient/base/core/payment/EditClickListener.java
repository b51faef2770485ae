package app.patient.base.core.payment;

import android.view.View;

import com.privonex.health.hppatient.payment.AppPaymentGatewayActivity;

/** The billing card's edit icon: shows the billing address form (viewState 1; back returns to the payment). */
public class EditClickListener implements View.OnClickListener {
    public final AppPaymentGatewayActivity activity;

    public EditClickListener(AppPaymentGatewayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewState = 1;
        activity.paymentLayout.setVisibility(View.GONE);
        activity.billLayout.setVisibility(View.VISIBLE);
    }
}
