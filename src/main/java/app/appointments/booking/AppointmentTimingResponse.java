package app.appointments.booking;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointment;

import org.json.JSONObject;

import app.net.request.ApiRequester;
import app.util.AppUtils;

/*
  This class is an implementation of the {@link ApiRequester.ResponseListener}
 *  interface providing callbacks to process the API response for the {@link BookNewAppointment}
 *  class.
 *
 *
 */
public class AppointmentTimingResponse implements ApiRequester.ResponseListener {
    /**
     * The instance instance of the {@link BookNewAppointment} class.
     */
    public final BookNewAppointment activity;

    /**
     * The constructor.
     *
     * @param activity The instance instance of the {@link BookNewAppointment} class.
     */
    public AppointmentTimingResponse(BookNewAppointment activity) {
        this.activity = activity;
    }

    @Override
    public void responseFromCache(String responseCache) {
        // No implementation
    }

    @Override
    public void responseFromLive(String responseApi) {

        // Set before parsing, so it is true even when the reply is malformed.
        activity.hasInitialDoctor = true;
        JSONObject jsonResponse;
        try {
            jsonResponse = new JSONObject(responseApi);
            // The timezone and timing texts change only when status is true. The doctor list below
            // is filled regardless of status.
            if (app.util3.AppUtils.hasValidJsonValue(jsonResponse, "status") && jsonResponse.optBoolean("status")) {
                if (app.util3.AppUtils.hasValidJsonValue(jsonResponse, "orgTimeZone")) {
                    activity.timeZone = jsonResponse.optString("orgTimeZone");
                    activity.timeZoneText.setText(activity.timeZone);
                }
                if (app.util3.AppUtils.hasValidJsonValue(jsonResponse, "timeDifference")) {
                    // Uses activity.timeZone, which keeps its earlier value when this reply has no
                    // orgTimeZone.
                    activity.timingsInText.setText(activity.getString(R.string.appointment_timings, activity.timeZone, jsonResponse.optString("timeDifference").trim()));
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // The portal type picks the parser. Any value other than "individual", compared ignoring
        // case, goes to the organization parser.
        if (activity.portalType.equalsIgnoreCase("individual"))
            BookNewAppointment.populateDoctors(activity, AppUtils.parseConsultationDoctors(responseApi));
        else
            BookNewAppointment.populateDoctors(activity, AppUtils.parseOrganizationDoctors(responseApi));

    }

    @Override
    public void responseFromLiveError(String responseLiveError) {
        // No implementation
    }
}
