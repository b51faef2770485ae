/*
 * Handles a date picked for admission: it writes the date into the admission field, flags a date
 * in the future, and hides the shared date-order message once the new date no longer conflicts.
 */
package app.jalsalio.hospitalization.add;

import android.view.View;

import app.consultation.dialogs.RescheduleDialog2;
import app.text.StringUtils2;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;

public class AdmissionDateSelectedListener implements RescheduleDialog2.RescheduleDialogListener {

    public final AddHospitalizationFragment fragment;

    public AdmissionDateSelectedListener(AddHospitalizationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReschedule(String dateHeader, String date) {

        fragment.admissionDateField.setText(AppUtils.convertDateWithLocale(date, "dd MMM yyyy", "dd-MM-yyyy"));

        // A future admission date marks only the admission field invalid; the discharge field is
        // reset to valid only when it carries no message of its own, so its own error stays.
        if (AppUtils.isDateInFuture(date, "dd/MM/yyyy")) {
            fragment.admissionDateField.setValidationState(false, fragment.getString(R.string.error_text_future_date));
            if (fragment.dischargeDateField.getValidateMessage() == null || fragment.dischargeDateField.getValidateMessage().trim().isEmpty()) {
                fragment.dischargeDateField.setValidationState(true, "");
            }
        } else if (!fragment.dischargeDateField.getText().toString().trim().isEmpty() && !StringUtils2.textMatches(fragment.dischargeDateField, "dd MMM yyyy") && AppUtils.parseDateToMillis(fragment.dischargeDateField.getText().toString(), "dd MMM yyyy") >= AppUtils.parseDateToMillis(date, "dd/MM/yyyy")) {
            fragment.dischargeDateField.setValidationState(true, "");
        } else {
            // In any other case the date-order message stays as it was.
            return;
        }
        fragment.dateErrorText.setVisibility(View.GONE);

    }

}
