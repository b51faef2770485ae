package app.core.base.shared.modules.phr.activities.medication;

import android.view.View;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.jalsalio.activitys.medication.AddMedicationSingleNew;

/**
 * Leaves the dosage being edited as it was and empties the dosage fields.
 */
public class CancelEditClickListener implements View.OnClickListener {
    public final AddMedicationSingleNew activity;

    public CancelEditClickListener(AddMedicationSingleNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.isEditingDosage = false;
        activity.quantityInput.setText("");
        activity.frequencyDropDown.setText("");
        activity.whenDropDown.setText("");
        activity.cancelEditText.setVisibility(View.INVISIBLE);
        activity.addDosageText.setText(activity.getString(R.string.add_medication_ADD));
    }
}
