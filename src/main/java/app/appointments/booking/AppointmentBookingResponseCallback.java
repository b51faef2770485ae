/*
 * Handles the server reply to a booking made from BookNewAppointmentUpdatedOld. On a true status
 * it reads the appointment uuid, opens the follow-up screen that matches the activity's
 * consultation type, and closes the booking screen. When the reply also marks the appointment as
 * paid, it parses the reply into an AppointmentsModel and starts the payment gateway for result.
 * Cached and failed responses are ignored.
 */
package app.appointments.booking;

import android.content.Intent;
import android.widget.Toast;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.appointments.model.AppointmentsModel;
import com.privonex.health.hppatient.modules.appointments.ui.AppointmentsListMain;
import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdatedOld;
import com.privonex.health.hppatient.modules.obrilio.ui.ObriLioListActivity;
import com.privonex.health.hppatient.payment.AppPaymentGatewayActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.request.ApiRequester;
import app.util3.AppUtils;

public class AppointmentBookingResponseCallback implements ApiRequester.ResponseListener {
    public final BookNewAppointmentUpdatedOld activity;

    public AppointmentBookingResponseCallback(BookNewAppointmentUpdatedOld activity) {
        this.activity = activity;
    }

    @Override
    public void responseFromLive(String results) {

        try {
            JSONObject jsonObject = new JSONObject(results);
            // A reply with no status, or with status false, falls through and leaves the screen as
            // it is.
            if (jsonObject.has("status")) {
                if (jsonObject.optBoolean("status")) {
                    // Stays empty when the reply has no appointment object or its uuid fails
                    // hasValidJsonValue, so the next screen then receives an empty APPOINTMENT_ID.
                    String appointmentId = "";
                    if (jsonObject.has("appointment")) {
                        JSONObject appointmentObject = jsonObject.getJSONObject("appointment");
                        if (AppUtils.hasValidJsonValue(appointmentObject, "uuid")) {
                            appointmentId = appointmentObject.optString("uuid");
                        }
                    }
                    // Matching ignores case. A type other than these two opens no list screen, but
                    // the paid check below still runs.
                    if (activity.consultationType.equalsIgnoreCase("VIDEO_CONSULTATION")) {
                        Intent i = new Intent(activity.currentActivity, ObriLioListActivity.class);
                        i.putExtra("REFRESH_OR_NOT", true);
                        i.putExtra("APPOINTMENT_ID", appointmentId);
                        i.putExtra("IS_APPOINTMENT_PAID", jsonObject.optBoolean("isAppointmentPaid"));
                        i.putExtra("IS_RESPONSE", results);
                        activity.startActivity(i);
                        activity.finish();
                        AppUtils.showCustomToast(activity, activity
                                .getResources().getString(R.string.video_new_video_apointment_booked), Toast.LENGTH_SHORT);

                    } else if (activity.consultationType.equalsIgnoreCase("PHYSICAL_CONSULTATION")) {
                        AppUtils.showCustomToast(activity, activity
                                .getResources().getString(R.string.new_apointment_booked), Toast.LENGTH_SHORT);
                        Intent i = new Intent(activity.currentActivity, AppointmentsListMain.class);
                        i.putExtra("REFRESH_OR_NOT", true);
                        i.putExtra("APPOINTMENT_ID", appointmentId);
                        i.putExtra("IS_APPOINTMENT_PAID", jsonObject.optBoolean("isAppointmentPaid"));
                        i.putExtra("IS_RESPONSE", results);
                        activity.startActivity(i);
                        activity.finish();

                    }
                    // Runs after either branch above, so a paid booking starts the payment gateway
                    // right after the list screen has been started.
                    if (jsonObject.optBoolean("isAppointmentPaid")) {
                        AppointmentsModel newAppointmentModel = new AppointmentsModel();
                        newAppointmentModel = BookNewAppointmentUpdatedOld.parseAppointment(activity, results);
                        // The uuid from the reply replaces whatever parseAppointment set, and the
                        // same value is sent again as APPOINTMENT_UUID.
                        newAppointmentModel.setUuid(appointmentId);

                        //start payment gateway
                        Intent intent = new Intent(activity.currentActivity, AppPaymentGatewayActivity.class);
                        intent.putExtra("MODEL", newAppointmentModel);
                        intent.putExtra("APPOINTMENT_UUID", newAppointmentModel.getUuid());
                        // Started for result with request code 1996; the booking screen is then
                        // finished, as in the branches above.
                        activity.startActivityForResult(intent, 1996);
                        activity.finish();
                    }
                }
            }
        } catch (JSONException e) {
            // A malformed reply is only logged, and no screen is opened.
            e.printStackTrace();
        }

    }

    /**
     * Cached results are not used for bookings.
     */
    @Override
    public void responseFromCache(String results) {

    }

    /**
     * Error responses are ignored, so the user gets no message from this callback.
     */
    @Override
    public void responseFromLiveError(String results) {

    }
}
