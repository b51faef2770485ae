package app.patient.base.core.payment;

import com.privonex.health.hppatient.customview.dropdown.materialdropdown.MaterialDownView;
import com.privonex.health.hppatient.payment.AppPaymentGatewayActivity;

/** The payment screen's country list answer; the pick goes into its owner, the payment screen (ItemClickListener). */
public class CountrySelectListener implements MaterialDownView.DropDownCallback {
    public final AppPaymentGatewayActivity owner;

    public CountrySelectListener(AppPaymentGatewayActivity owner) {
        this.owner = owner;
    }
}
