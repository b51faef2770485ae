package app.core.base.shared.modules.phr.activities.medication;

import android.view.View;

import com.privonex.health.hppatient.modules.jalsalio.activitys.medication.AddMedicationSingleNew;

/**
 * The add-dosage button: adds the dosage typed, or keeps the changes to the one being edited.
 */
public class AddDosageButtonListener implements View.OnClickListener {
    public final AddMedicationSingleNew activity;

    public AddDosageButtonListener(AddMedicationSingleNew activity) {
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
