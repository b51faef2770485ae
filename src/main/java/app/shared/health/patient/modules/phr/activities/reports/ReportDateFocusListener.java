package app.shared.health.patient.modules.phr.activities.reports;

import android.view.View;

import com.privonex.health.hppatient.modules.jalsalio.activitys.medical_reports.AddMedicalReportActivity;

/**
 * The date field taking the focus opens the date dialog, as a tap on it does.
 */
public class ReportDateFocusListener implements View.OnFocusChangeListener {
    public final AddMedicalReportActivity activity;

    public ReportDateFocusListener(AddMedicalReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            new ReportDateClickListener(activity).onClick(v);
        }
    }
}
