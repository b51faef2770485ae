package app.health.patient.core.modules.prescriptions.listener;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.prescriptions.ui.PrescriptionsDetailsActivity;

/** The prescription's title bar has no search: nothing to do on its events. */
public class PrescriptionDetailsHeaderActionListener implements ToolbarHelper.CreditsDialogListener {

    public final PrescriptionsDetailsActivity activity;

    public PrescriptionDetailsHeaderActionListener(PrescriptionsDetailsActivity activity) {
        this.activity = activity;
    }
}
