package app.health.patient.core.modules.prescriptions.listener;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.prescriptions.ui.PrescriptionsMainListActivity;

/** The prescription list's back arrow closes the list. */
public class PrescriptionListHeaderClickListener implements ToolbarHelper.ActivityCallback {

    public final PrescriptionsMainListActivity activity;

    public PrescriptionListHeaderClickListener(PrescriptionsMainListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.finish();
    }
}
