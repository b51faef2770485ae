package app.core.base.shared.modules.phr.activities.medication;

import com.privonex.health.hppatient.modules.jalsalio.activitys.medication.AddMedicationSingleNew;

/**
 * Once the form has settled, it shows from its top with the name field ready.
 */
public class DelayedInitRunnable implements Runnable {
    public final AddMedicationSingleNew activity;

    public DelayedInitRunnable(AddMedicationSingleNew activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.scrollTo(0, 0);
        activity.nameInput.requestFocus();
    }
}
