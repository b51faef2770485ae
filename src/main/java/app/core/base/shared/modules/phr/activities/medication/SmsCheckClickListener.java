package app.core.base.shared.modules.phr.activities.medication;

import android.view.View;

import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.jalsalio.activitys.medication.AddMedicationSingleNew;

/**
 * The long-term box: a medication taken long term has no end date.
 */
public class SmsCheckClickListener implements View.OnClickListener {
    public final AddMedicationSingleNew activity;

    public SmsCheckClickListener(AddMedicationSingleNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.isLongTerm = activity.smsCheckBox.isChecked();
        activity.endDateInput.setText(activity.isLongTerm ? activity.getString(R.string.add_medication_long_term)
                : AppUtils.formatDate(AppUtils.getCurrentTimeMillisString(), "dd-MM-yyyy"));
    }
}
