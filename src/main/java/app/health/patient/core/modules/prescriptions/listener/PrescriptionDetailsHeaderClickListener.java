package app.health.patient.core.modules.prescriptions.listener;

import app.toolbar.ToolbarHelper;
import app.util3.AppUtils;

import com.privonex.health.hppatient.modules.prescriptions.ui.PrescriptionsDetailsActivity;

/** The prescription's back arrow closes it; its download icon hands the PDF link to the browser. */
public class PrescriptionDetailsHeaderClickListener implements ToolbarHelper.ActivityCallback {

    public final PrescriptionsDetailsActivity activity;

    public PrescriptionDetailsHeaderClickListener(PrescriptionsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.finish();
    }

    @Override
    public void onSecondaryClick() {
        if (AppUtils.isNotEmpty(activity.prescriptionModel.getPdflink())) {
            AppUtils.openUrl(activity.prescriptionModel.getPdflink(), activity);
        }
    }
}
