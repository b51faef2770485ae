/*
 * Handles taps on the booking screen's ripple button and, depending on the button's current label,
 * either books an appointment through the add-appointment API or checks the selected doctor's
 * contact number. Nothing happens unless the screen has an initial doctor. Booking runs only while
 * showTimings is true and the date/time field is filled. The request is built as two parallel
 * arrays, keys and values matched by index, and uploaded with a BookingApiResponseListener
 * wrapping the same screen.
 */
package app.appointments.booking;

import android.view.View;
import android.widget.Toast;

import app.api.ApiUrls;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.text.StringUtils2;
import app.util3.AppUtils;
import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointment;

import java.util.Locale;

public class ObriLioClickListener implements RipplesButton.OnRippleClickListener {

    public final BookNewAppointment appointment;

    public ObriLioClickListener(BookNewAppointment appointment) {
        this.appointment = appointment;
    }

    @Override
    public void onClick(View view) {
        if (appointment.hasInitialDoctor) {
            // The action is chosen by comparing the button's visible text, case-insensitively,
            // with localized strings, so whatever label the screen currently shows decides whether
            // this tap submits or calls.
            if (appointment.submitButton.getTextView().getText().
                    toString().equalsIgnoreCase(appointment.getResources().getString(R.string.video_consultation_SUBMIT))) {
                if (appointment.showTimings) {
                    if (AppUtils.isEmpty2(appointment.ageInput) || AppUtils.isEmpty2(appointment.ageInput)) {
                        // An empty date/time field shows the localized empty-date error on that
                        // field and returns before any state change or request.
                        appointment.ageInput.showError(false, appointment.getResources().
                                getString(R.string.video_consultation_book_new_video_consultation_date_empty_error));
                        return;
                    }
                    // Cleared before the request is built, so a repeat SUBMIT tap skips this whole
                    // block while the flag stays false.
                    appointment.showTimings = false;
                    // Records a single key/value entry whose key is "type" and whose value is the
                    // localized submit-button label.
                    appointment.setMixPanelEntry(new String[][]{
                            new String[]{
                                    "type",
                                    appointment.getResources().getString(R.string.Clicked_Submit_button_from_VP_Appointment_Form)
                            }
                    });
                    // Created here against addAppointmentUrl with the screen's toolbarView, but
                    // nothing is sent until uploadFiles at the end.
                    ApiRequester apiRequester = new ApiRequester(appointment,
                            ApiUrls.addAppointmentUrl, false, appointment.toolbarView);
                    String[] strArr;
                    String[] strArr2;
                    // Individual portals always send forEmployee "false" with empty employee and
                    // department ids, plus the selected doctor's consultation id; any other portal
                    // type sends an empty consultationId and may target an employee.
                    if (appointment.portalType.equalsIgnoreCase("individual")) {


                        // Key order must match strArr2 exactly because uploadFiles pairs keys and
                        // values by position; both arrays hold 14 entries.
                        strArr = new String[]{
                                "organizationId",
                                "appointmentDate",
                                "appointmentTime",
                                "reason",
                                "phone",
                                "deviceType",
                                "timezoneOffset",
                                "type",
                                "token",
                                "forEmployee",
                                "employeeId",
                                "departmentId",
                                "consultationId",
                                "tz"};

                        // read but not sent
                        String apiValue = ApiUrls.emptyString;
                        // Date and time are both taken from the single ageInput text, each through
                        // replaceEditText with its own short pattern alongside the full
                        // "dd-MM-yyyy hh:mm a" pattern.
                        strArr2 = new String[]{
                                appointment.organizationId,
                                StringUtils2.replaceEditText(appointment.ageInput, "dd-MM-yyyy", "dd-MM-yyyy hh:mm a"),
                                StringUtils2.replaceEditText(appointment.ageInput, "hh:mm a", "dd-MM-yyyy hh:mm a"),
                                appointment.reasonInput.getText().toString(),
                                "+915550100000",
                                "1",
                                AppUtils.getTimezoneOffset(),
                                "1",
                                PreferenceStore.getUserAuthToken(appointment),
                                "false",
                                "",
                                "",
                                appointment.selectedDoctor.getConsultationId(),
                                AppUtils.getTimezoneId()};
                    }
                    else {
                        // forEmployee and employeeId are filled only when the doctor drop-down has
                        // text; for example an empty drop-down sends "false" and an empty employee
                        // id.
                        boolean employee = false;

                        String employeeID = "";
                        if (appointment.doctorDropDown.getText().length() != 0) {
                            employee = true;
                            // selectedDoctor is read only when the drop-down has text, so it must
                            // be set whenever the drop-down shows a choice.
                            employeeID = appointment.selectedDoctor.getEmployeeId();
                        }

                        strArr = new String[]{
                                "organizationId",
                                "appointmentDate",
                                "appointmentTime",
                                "reason",
                                "phone",
                                "deviceType",
                                "timezoneOffset",
                                "type",
                                "token",
                                "forEmployee",
                                "employeeId",
                                "departmentId",
                                "consultationId",
                                "tz"};


                        // read but not sent
                        String apiValue = ApiUrls.emptyString;
                        // forEmployee is the boolean rendered as "true" or "false" by string
                        // concatenation; consultationId is sent empty on this path.
                        strArr2 = new String[]{
                                appointment.organizationId,
                                StringUtils2.replaceEditText(appointment.ageInput, "dd-MM-yyyy", "dd-MM-yyyy hh:mm a"),
                                StringUtils2.replaceEditText(appointment.ageInput, "hh:mm a", "dd-MM-yyyy hh:mm a"),
                                appointment.reasonInput.getText().toString(),
                                "+915550100000",
                                "1",
                                AppUtils.getTimezoneOffset(),
                                "1",
                                PreferenceStore.getUserAuthToken(appointment),
                                employee + "",
                                employeeID,
                                "",
                                "",
                                AppUtils.getTimezoneId()};
                    }

                    // the key/value pairs are only read here; nothing is done with them
                    for (int i = 0; i < strArr.length; i++) {
                        String key = strArr[i];
                        String value = strArr2[i];
                    }

                    // The same key and value arrays go out together, and the response is handled
                    // by a BookingApiResponseListener built around this screen.
                    apiRequester.uploadFiles(strArr, strArr2, new BookingApiResponseListener(appointment));
                }
            } else if (appointment.submitButton.getTextView().getText().
                    toString().equalsIgnoreCase(appointment.getResources().getString(R.string.video_consultation_CALL))) {
                appointment.selectedDoctor.getContactNumber();
                // A number counts as present only if it is non-null and non-blank after trimming;
                // for example "  " falls through to the toast.
                if (appointment.selectedDoctor.getContactNumber() != null && appointment.selectedDoctor.getContactNumber().trim().length() != 0) {
                    appointment.selectedDoctor.getContactNumber();
                    Locale locale = AppUtils.defaultLocale;
                } else {
                    // Missing or blank contact number shows a short toast with the
                    // This_Virtual_Practice message.
                    AppUtils.showCustomToast(this.appointment, this.appointment.getString(R.string.This_Virtual_Practice), Toast.LENGTH_SHORT);
                }
            }
        }
    }
}
