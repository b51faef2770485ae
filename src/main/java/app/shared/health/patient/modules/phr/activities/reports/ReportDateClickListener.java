package app.shared.health.patient.modules.phr.activities.reports;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import app.consultation.dialogs.RescheduleDialog;
import app.util3.AppUtils;

import com.privonex.health.hppatient.modules.jalsalio.activitys.medical_reports.AddMedicalReportActivity;

/**
 * The date of the report opens the date dialog (no later than today); the date picked is written
 * as "dd MMM yyyy".
 */
public class ReportDateClickListener implements View.OnClickListener {
    public final AddMedicalReportActivity activity;

    public ReportDateClickListener(AddMedicalReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RescheduleDialog dialog = new RescheduleDialog(activity, false, new RescheduleDialog.OnRescheduleListener() {
            @Override
            public void onRescheduled(String notes, String dateTime) {
                activity.dateEditText.setText(AppUtils.convertDateWithLocale(dateTime.split(" ")[0], "dd MMM yyyy", "d-M-yyyy"));
            }
        });
        dialog.maxDateSet = true;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
}
