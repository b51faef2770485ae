package app.core.base.shared.modules.phr.activities.medication;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.jalsalio.activitys.medication.AddMedicationSingleNew;

/**
 * The back listener of the medication form's title bar.
 */
public class TitleBarBackListener implements ToolbarHelper.CreditsDialogListener {
    public final AddMedicationSingleNew activity;

    public TitleBarBackListener(AddMedicationSingleNew activity) {
        this.activity = activity;
    }
}
