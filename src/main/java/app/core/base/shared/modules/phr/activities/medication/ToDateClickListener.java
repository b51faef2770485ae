package app.core.base.shared.modules.phr.activities.medication;

import android.view.View;

import com.privonex.health.hppatient.modules.jalsalio.activitys.medication.AddMedicationSingleNew;

/**
 * The end date opens the date dialog, unless the medication is taken long term.
 */
public class ToDateClickListener implements View.OnClickListener {
    public final AddMedicationSingleNew activity;

    public ToDateClickListener(AddMedicationSingleNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isLongTerm) {
            activity.showDatePicker(activity.endDateInput);
        }
    }
}
