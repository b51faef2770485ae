package app.shared.health.patient.modules.phr.activities.reports;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.jalsalio.activitys.medical_reports.AddMedicalReportActivity;

/**
 * The back arrow of the report form: leaves it, asking first when files were attached.
 */
public class ReportNavListener implements ToolbarHelper.ActivityCallback {
    public final AddMedicalReportActivity activity;

    public ReportNavListener(AddMedicalReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.confirmExit();
    }
}
