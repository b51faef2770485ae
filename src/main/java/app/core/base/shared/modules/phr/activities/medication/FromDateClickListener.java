package app.core.base.shared.modules.phr.activities.medication;

import android.view.View;

import com.privonex.health.hppatient.modules.jalsalio.activitys.medication.AddMedicationSingleNew;

/**
 * The start date opens the date dialog.
 */
public class FromDateClickListener implements View.OnClickListener {
    public final AddMedicationSingleNew activity;

    public FromDateClickListener(AddMedicationSingleNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDatePicker(activity.startDateInput);
    }
}
