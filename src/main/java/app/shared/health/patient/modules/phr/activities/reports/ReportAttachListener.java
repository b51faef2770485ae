package app.shared.health.patient.modules.phr.activities.reports;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.jalsalio.activitys.medical_reports.AddMedicalReportActivity;

/**
 * The action listener of the report form's title bar.
 */
public class ReportAttachListener implements ToolbarHelper.CreditsDialogListener {
    public final AddMedicalReportActivity activity;

    public ReportAttachListener(AddMedicalReportActivity activity) {
        this.activity = activity;
    }
}
