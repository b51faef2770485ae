package app.zenterex.listeners;

import com.privonex.health.hppatient.customview.dropdown.AppDropDownView;
import com.privonex.health.hppatient.customview.dropdown.DropDownView;
import com.privonex.health.hppatient.models.DropDownModel;
import com.privonex.health.hppatient.modules.zenterex.ui.AddAccountActivity;

/**
 * Keeps the code of the gender picked for the new family member.
 */
public class GenderSelectListener implements DropDownView.OnItemSelectedListener {
    public final AddAccountActivity activity;
    public final AppDropDownView dropDown;

    public GenderSelectListener(AddAccountActivity activity, AppDropDownView dropDown) {
        this.activity = activity;
        this.dropDown = dropDown;
    }

    @Override
    public void onItemSelected(DropDownModel model) {
        activity.genderCode = (String) model.getObject();
    }
}
