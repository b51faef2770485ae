/*
 * Handles the server reply to saving an appointment on the updated booking screen. When the status
 * is true it reads the appointment uuid and, if the screen was opened from the doctor list, starts
 * the home activity. It then either opens the payment gateway when isAppointmentPaid is true, or
 * sets a result intent chosen by consultation type. A false or missing status does nothing, a
 * malformed body only prints its stack trace, and cache replies and live errors are ignored.
 */
package app.appointments.booking;

import android.content.Intent;
import android.widget.Toast;

import app.net.request.ApiRequester;
import app.hplist.ui.HpListFragment;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.modules.appointments.model.AppointmentsModel;
import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;
import com.privonex.health.hppatient.payment.AppPaymentGatewayActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AppointmentSaveResponseListener implements ApiRequester.ResponseListener{

	public final BookNewAppointmentUpdated screen;
	public AppointmentSaveResponseListener(BookNewAppointmentUpdated bookNewAppointment) {
		this.screen = bookNewAppointment;
	}

	@Override
	public void responseFromLive(String response) {
		try {
			JSONObject responseObj = new JSONObject(response);
			if(responseObj.has("status")){
				boolean status = responseObj.optBoolean("status");
				if(status){

					// The uuid stays empty when the reply has no appointment key or its uuid fails
					// AppUtils.hasValidJsonValue, so the extras below then carry an empty id.
					String appointmentId="";
					if(responseObj.has("appointment") &&  AppUtils.hasValidJsonValue(responseObj.getJSONObject("appointment"),"uuid")){
						appointmentId = responseObj.getJSONObject("appointment").optString("uuid");
					}
				if(screen.fromScreen.equals("DoctorListRNClass")){

					// If starting the home activity throws, the list fragment's host activity is
					// finished instead; in both cases execution goes on to the payment check
					// below.
					try {
						Intent intent = new Intent(screen, MelsaVelHome.class);
						intent.putExtra("IS_NOTIFICATION", true);
						intent.putExtra("MODULE", screen.consultationType);
						intent.putExtra("ID", "");
						intent.putExtra("MODEL", "");
						intent.putExtra("patientUUID", "");
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						screen.startActivity(intent);
					} catch (Exception e) {
						HpListFragment.hostActivity.finish();
					}


				}
					if(responseObj.optBoolean("isAppointmentPaid")){
						AppointmentsModel appointmentModel=new AppointmentsModel();
						// The model is built from the full response by parseAppointment and given
						// the uuid read above. It is then sent to the payment activity with
						// request code 1996, after which the shared finish call below closes the
						// screen.
						appointmentModel=BookNewAppointmentUpdated.parseAppointment(screen, response);
						appointmentModel.setUuid(appointmentId);
						Intent intent=new Intent(screen.activity, AppPaymentGatewayActivity.class);
						intent.putExtra("MODEL", appointmentModel);
						intent.putExtra("APPOINTMENT_UUID", appointmentModel.getUuid());
						screen.startActivityForResult(intent, 1996);
					}else {
						// Video bookings set result code minYear, finish, then show their toast
						// and return early. Physical bookings show the toast first, set result
						// code maxYear and reach the shared finish below. Any other type returns
						// without finishing.
						if (screen.consultationType.equalsIgnoreCase("VIDEO_CONSULTATION")) {

							Intent goback = new Intent();
							goback.putExtra("REFRESH_OR_NOT", true);
							goback.putExtra("APPOINTMENT_ID",appointmentId);
							goback.putExtra("IS_APPOINTMENT_PAID", responseObj.optBoolean("isAppointmentPaid"));
							goback.putExtra("IS_RESPONSE",response);
							screen.setResult(screen.minYear, goback);
							screen.finish();
							AppUtils.showCustomToast(screen, screen.getResources().getString(R.string.video_new_video_apointment_booked), Toast.LENGTH_SHORT);
							return;
						} else if (screen.consultationType.equalsIgnoreCase("PHYSICAL_CONSULTATION")) {

							AppUtils.showCustomToast(screen, screen.getResources().getString(R.string.new_apointment_booked), Toast.LENGTH_SHORT);
							Intent goback = new Intent();
							goback.putExtra("REFRESH_OR_NOT", true);
							goback.putExtra("APPOINTMENT_ID",appointmentId);
							goback.putExtra("IS_APPOINTMENT_PAID",responseObj.optBoolean("isAppointmentPaid"));
							goback.putExtra("IS_RESPONSE",response);
							screen.setResult(screen.maxYear, goback);

						} else {
							return;
						}
					}

					screen.finish();

				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void responseFromCache(String response) {
	}

	@Override
	public void responseFromLiveError(String error) {
	}
}
