package app.patient.health.base.modules.phr.activities.allergies;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.jalsalio.activitys.allergies.AllergyDetailViewActivity;

/**
 * The right-hand listener of the AllergyDetailViewActivity title bar.
 */
public class AllergyDetailRightListener implements ToolbarHelper.CreditsDialogListener {
    public final AllergyDetailViewActivity activity;

    public AllergyDetailRightListener(AllergyDetailViewActivity activity) {
        this.activity = activity;
    }
}
