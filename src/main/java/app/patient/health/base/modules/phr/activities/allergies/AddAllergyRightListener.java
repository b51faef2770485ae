package app.patient.health.base.modules.phr.activities.allergies;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.jalsalio.activitys.allergies.AddAllergyActivity;

/**
 * The right-hand listener of the AddAllergyActivity title bar.
 */
public class AddAllergyRightListener implements ToolbarHelper.CreditsDialogListener {
    public final AddAllergyActivity activity;

    public AddAllergyRightListener(AddAllergyActivity activity) {
        this.activity = activity;
    }
}
