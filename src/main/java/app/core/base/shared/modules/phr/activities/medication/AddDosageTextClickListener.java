package app.core.base.shared.modules.phr.activities.medication;

import android.view.View;

import com.privonex.health.hppatient.modules.jalsalio.activitys.medication.AddMedicationSingleNew;

/**
 * The add-dosage text: adds the dosage typed, or keeps the changes to the one being edited.
 */
public class AddDosageTextClickListener implements View.OnClickListener {
    public final AddMedicationSingleNew activity;

    public AddDosageTextClickListener(AddMedicationSingleNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isEditingDosage) {
            activity.isEditingDosage = false;
            AddMedicationSingleNew.updateDosageAt(activity, activity.dosageIndex);
        } else {
            activity.validateAndAddDosage();
        }
    }
}
