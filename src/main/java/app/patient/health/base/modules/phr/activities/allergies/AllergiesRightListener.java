package app.patient.health.base.modules.phr.activities.allergies;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.jalsalio.activitys.allergies.AllergiesMainListActivity;

/**
 * The right-hand listener of the AllergiesMainListActivity title bar.
 */
public class AllergiesRightListener implements ToolbarHelper.CreditsDialogListener {
    public final AllergiesMainListActivity activity;

    public AllergiesRightListener(AllergiesMainListActivity activity) {
        this.activity = activity;
    }
}
