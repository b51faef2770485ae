/*
 * Validates the updated booking form in a fixed order and, once every check passes, sends the
 * appointment to the book-appointment API. The first failing check wins: an empty service or
 * branch field shows an error on that field, while a missing date or time slot switches the screen
 * into the matching NOT_SELECTED state. On success, a 19-entry value array and a key array of the
 * same length are paired by index and uploaded with an AppointmentSaveResponseListener tied to the
 * same screen.
 */
package app.appointments.booking;

import android.content.res.Resources;
import android.view.View;

import app.api.ApiUrls;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;
import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.edittext.FloatingEditText;
import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;

import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.LocalDate;

public final class SubmitAppointmentClickListener implements View.OnClickListener {
    public final BookNewAppointmentUpdated appointment;

    public SubmitAppointmentClickListener(BookNewAppointmentUpdated appointment) {
        this.appointment = appointment;
    }

    @Override
    public final void onClick(View view) {
        // These three are assigned only by the two empty-field branches and consumed by the shared
        // showError call at the end; every other branch returns first.
        FloatingEditText floatingEditText;
        Resources resources;
        int i;
        if (AppUtils.isEmpty2(this.appointment.serviceLabelText)) {
            floatingEditText = this.appointment.serviceLabelText;
            resources = this.appointment.getResources();
            i = R.string.book_new_appointment_service_validation;
        } else if (AppUtils.isEmpty2(this.appointment.doctorLabelText)) {
            floatingEditText = this.appointment.doctorLabelText;
            resources = this.appointment.getResources();
            i = R.string.book_new_appointment_branch_validation;
        } else if (this.appointment.selectedDate == null) {
            this.appointment.updateDateState(BookNewAppointmentUpdated.DateState.NOT_SELECTED);
            return;
        } else if (this.appointment.selectedTimeslot == null) {
            this.appointment.updateTimingsState(BookNewAppointmentUpdated.TimingsState.NOT_SELECTED);
            return;
        } else {
            this.appointment.setMixPanelEntry(new String[][] {
                    new String[] {
                            "type"
                            , this.appointment.getResources().getString(R.string.Clicked_Submit_button_from_VP_Appointment_Form)
                    }
            });
            // LocalDate.of needs months 1 to 12, so the zero-based month gets +1; month 0 with day
            // 5 formats as "05-01-" followed by the year.
            String date = DateTimeFormatter
                    .ofPattern("dd-MM-yyyy")
                    .format(LocalDate.of(this.appointment.selectedDate.getYear(), this.appointment.selectedDate.getMonth() + 1, this.appointment.selectedDate.getDay()));
            ApiRequester apiRequester = new ApiRequester(this.appointment, ApiUrls.bookAppointmentUrl, false, this.appointment.loadingView);
            // The dashed date is passed through convertDateWithLocale with the "dd/MM/yyyy" and
            // "dd-MM-yyyy" patterns, and the result becomes the appointmentDate value.
            String appointmentDate = AppUtils.convertDateWithLocale(date, "dd/MM/yyyy", "dd-MM-yyyy");
            String[] strArr = new String[19];
            // Type is "2" only on an exact, case-sensitive "VIDEO_CONSULTATION" match, while
            // payOnline below compares ignoring case.
            strArr[0] = this.appointment.consultationType.equals("VIDEO_CONSULTATION") ? "2" : "1";
            strArr[1] = this.appointment.branchId;
            strArr[2] = this.appointment.employeeId;
            strArr[3] = this.appointment.serviceOfferingId;
            strArr[4] = "-1";
            strArr[5] = appointmentDate;
            // The slot is an Integer sent as its decimal text, for example 540 becomes "540".
            strArr[6] = String.valueOf(this.appointment.selectedTimeslot);
            strArr[7] = "";
            strArr[8] = "";
            strArr[9] = "1";
            strArr[10] = PreferenceStore.getOrganizationId(this.appointment.getApplicationContext());
            strArr[11] = "false";
            // read but not sent
            String apiValue = ApiUrls.emptyString;
            strArr[12] = "1";
            strArr[13] = AppUtils.getTimezoneOffset();
            strArr[14] = "false";
            strArr[15] = this.appointment.reasonEditText.getText().toString();
            strArr[16] = PreferenceStore.getUserAuthToken(this.appointment);
            // Video consultations send payOnline "1"; every other type sends paymentType's
            // toString value.
            strArr[17] = this.appointment.consultationType.equalsIgnoreCase("VIDEO_CONSULTATION") ? "1" : this.appointment.paymentType.toString();
            strArr[18] = "-1";
            int length = strArr.length;
            // Keys must stay aligned with strArr indexes 0 to 18, because uploadFiles pairs them
            // by position.
            String[] strArr2 = new String[]{
                    "type"
                    , "branchId"
                    , "employeeId"
                    , "serviceOfferingId"
                    , "patientId"
                    , "appointmentDate"
                    , "appointmentTime"
                    , "phone"
                    , "phoneCallingCode"
                    , "bookedBy"
                    , "organizationId"
                    , "forEmployee"
                    , "deviceType"
                    , "timezoneOffset"
                    , "makeAppointmentFree"
                    , "reason"
                    , "token"
                    , "payOnline"
                    , "customAppId"
            };
            // the key/value pairs are only read here; nothing is done with them
            for (int i2 = 0; i2 < length; i2++) {
                String key = strArr2[i2];
                String value = strArr[i2];
            }
            // Keys are passed first and values second, matching the order the request expects.
            apiRequester.uploadFiles(strArr2, strArr, new AppointmentSaveResponseListener(this.appointment));
            return;
        }
        // Reached only from the two empty-field branches, showing the selected validation message
        // on the selected field.
        floatingEditText.showError(false, resources.getString(i));
    }
}
