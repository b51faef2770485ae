package app.hplist.ui;

import com.privonex.health.hppatient.customview.dropdown.DropDownView;
import com.privonex.health.hppatient.models.DropDownModel;
import com.privonex.health.hppatient.modules.hplist.ui.HpFilterActivity;

/**
 * A location picked in the provider filter: it is kept, and the offerings list shows what that
 * location offers.
 */
public class LocationSelectionListener implements DropDownView.DropDownSelectionListener {
    public final HpFilterActivity activity;

    public LocationSelectionListener(HpFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(DropDownModel model) {
        activity.selectedLocationId = "" + model.getObject();
        activity.locationDropDown.setText(model.getText());
        activity.loadOfferedOptions(activity.selectedLocationId);
    }
}
