/*
 * Handles a date picked for discharge, mirroring the admission listener: it writes the date into
 * the discharge field, flags a future date, and hides the shared date-order message once the new
 * date no longer conflicts.
 */
package app.jalsalio.hospitalization.add;

import android.view.View;

import app.consultation.dialogs.RescheduleDialog2;
import app.text.StringUtils2;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;

public class DischargeDateSelectedListener implements RescheduleDialog2.RescheduleDialogListener {

    public final AddHospitalizationFragment fragment;

    public DischargeDateSelectedListener(AddHospitalizationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReschedule(String dateHeader, String date) {

        fragment.dischargeDateField.setText(AppUtils.convertDateWithLocale(date, "dd MMM yyyy", "dd-MM-yyyy"));

        // A future discharge date marks only the discharge field invalid; the admission field is
        // reset to valid only when it carries no message of its own.
        if (AppUtils.isDateInFuture(date, "dd/MM/yyyy")) {
            fragment.dischargeDateField.setValidationState(false, fragment.getString(R.string.error_text_future_date));
            if (fragment.admissionDateField.getValidateMessage() == null || fragment.admissionDateField.getValidateMessage().trim().isEmpty()) {
                fragment.admissionDateField.setValidationState(true, "");
            }
        } else if (!fragment.admissionDateField.getText().toString().trim().isEmpty() && !StringUtils2.textMatches(fragment.admissionDateField, "dd MMM yyyy") && AppUtils.parseDateToMillis(date, "dd/MM/yyyy") >= AppUtils.parseDateToMillis(fragment.admissionDateField.getText().toString(), "dd MMM yyyy")) {
            fragment.admissionDateField.setValidationState(true, "");
        } else {
            // In any other case the date-order message stays as it was.
            return;
        }
        fragment.dateErrorText.setVisibility(View.GONE);

    }

}
