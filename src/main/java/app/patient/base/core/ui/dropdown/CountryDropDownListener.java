package app.patient.base.core.ui.dropdown;

import android.app.Activity;
import android.view.View;

import app.consultation.dialogs.CountryCodeDialog;

import com.privonex.health.hppatient.customview.dropdown.LineDropDownView;
import com.privonex.health.hppatient.models.DropDownModel;

import java.util.ArrayList;

/** A tap on a calling code field opens the country code list; the pick goes to the listener. */
public class CountryDropDownListener implements View.OnClickListener {
    public final LineDropDownView dropDown;
    public final Activity activity;
    public final ArrayList<DropDownModel> items;
    public final CountryCodeDialog.OnCountryCodeSelectedListener listener;

    public CountryDropDownListener(LineDropDownView dropDown, Activity activity, ArrayList<DropDownModel> items,
                                   CountryCodeDialog.OnCountryCodeSelectedListener listener) {
        this.dropDown = dropDown;
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        new CountryCodeDialog(activity, listener).show();
    }
}
