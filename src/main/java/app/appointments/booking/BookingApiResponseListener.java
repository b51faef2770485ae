/*
 * Handles the booking reply for the older booking screen. A true status shows a toast, returns a
 * result intent with REFRESH_OR_NOT set, uses the screen's year field as the result code, and
 * finishes. A false status, a JSON parse failure or a live error each set showTimings back to
 * true. A reply without a status key, and any cache reply, change nothing.
 */
package app.appointments.booking;

import android.content.Intent;
import android.widget.Toast;

import app.net.request.ApiRequester;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointment;

import org.json.JSONException;
import org.json.JSONObject;

public class BookingApiResponseListener implements ApiRequester.ResponseListener{

	public final BookNewAppointment bookingScreen;
	public BookingApiResponseListener(BookNewAppointment bookNewAppointment) {
		this.bookingScreen = bookNewAppointment;
	}

	@Override
	public void responseFromLive(String response) {
		try {
			JSONObject responseObj = new JSONObject(response);
			if(responseObj.has("status")){
				boolean status = responseObj.optBoolean("status");
				if(status){
					AppUtils.showCustomToast(bookingScreen, bookingScreen.getResources().getString(R.string.new_apointment_booked), Toast.LENGTH_SHORT);
					Intent goback = new Intent();
					goback.putExtra("REFRESH_OR_NOT", true);
					bookingScreen.setResult(bookingScreen.year, goback);
					bookingScreen.finish();
				}
				else{
					bookingScreen.showTimings = true;
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
			bookingScreen.showTimings = true;
		}
	}

	@Override
	public void responseFromCache(String response) {
	}

	@Override
	public void responseFromLiveError(String error) {
		bookingScreen.showTimings = true;
	}
}
