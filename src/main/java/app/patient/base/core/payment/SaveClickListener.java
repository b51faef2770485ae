package app.patient.base.core.payment;

import android.view.View;

import com.privonex.health.hppatient.payment.AppPaymentGatewayActivity;

/** The billing form's save button: sends the address (SubmitListener shows it in the summary or the refused fields). */
public class SaveClickListener implements View.OnClickListener {
    public final AppPaymentGatewayActivity activity;

    public SaveClickListener(AppPaymentGatewayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitPayment(0);
    }
}
