package app.patient.base.core.payment;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.payment.AppPaymentGatewayActivity;

/** The title bar's back icon does what the back key does on the payment screen. */
public class ToolbarBackListener implements ToolbarHelper.ActivityCallback {
    public final AppPaymentGatewayActivity activity;

    public ToolbarBackListener(AppPaymentGatewayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }
}
