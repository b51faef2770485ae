package app.patient.base.core.payment;

import app.net.request.ApiRequester;

import com.privonex.health.hppatient.customview.dropdown.materialdropdown.MaterialDownView;

/** The payment screen's country list answer; owner is the countries reply that filled the list. */
public class CountrySelectListener implements MaterialDownView.DropDownCallback {
    public final ApiRequester.ResponseListener owner;

    public CountrySelectListener(ApiRequester.ResponseListener owner) {
        this.owner = owner;
    }
}
