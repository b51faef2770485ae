package app.patient.base.core.payment;

import app.consultation.dialogs.CountryCodeDialog;

import com.privonex.health.hppatient.customview.dropdown.LineDropDownView;
import com.privonex.health.hppatient.payment.AppPaymentGatewayActivity;

/** The calling code picked in the country code list goes into the billing form's code field. */
public class StateChangeListener implements CountryCodeDialog.OnCountryCodeSelectedListener {
    public final AppPaymentGatewayActivity activity;
    public final LineDropDownView dropDown;

    public StateChangeListener(AppPaymentGatewayActivity activity, LineDropDownView dropDown) {
        this.activity = activity;
        this.dropDown = dropDown;
    }

    @Override
    public void onSelected(String code) {
        dropDown.setText(code);
    }
}
