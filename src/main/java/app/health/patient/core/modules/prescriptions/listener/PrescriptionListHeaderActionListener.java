package app.health.patient.core.modules.prescriptions.listener;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.prescriptions.ui.PrescriptionsMainListActivity;

/** The prescription list's title bar has no search: nothing to do on its events. */
public class PrescriptionListHeaderActionListener implements ToolbarHelper.CreditsDialogListener {

    public final PrescriptionsMainListActivity activity;

    public PrescriptionListHeaderActionListener(PrescriptionsMainListActivity activity) {
        this.activity = activity;
    }
}
