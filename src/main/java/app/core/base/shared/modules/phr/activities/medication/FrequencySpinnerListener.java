package app.core.base.shared.modules.phr.activities.medication;

import com.privonex.health.hppatient.customview.dropdown.DropDownView;
import com.privonex.health.hppatient.models.DropDownModel;
import com.privonex.health.hppatient.modules.jalsalio.activitys.medication.AddMedicationSingleNew;

/**
 * How often the dosage is taken: the choice shows in the drop-down.
 */
public class FrequencySpinnerListener implements DropDownView.DropDownSelectionListener {
    public final AddMedicationSingleNew activity;
    public final DropDownView dropDown;

    public FrequencySpinnerListener(AddMedicationSingleNew activity, DropDownView dropDown) {
        this.activity = activity;
        this.dropDown = dropDown;
    }

    @Override
    public void onItemSelected(DropDownModel item) {
        dropDown.setText(item.getText());
    }
}
