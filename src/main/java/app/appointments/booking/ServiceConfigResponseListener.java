/*
 * Handles the organization's service-config metadata reply for the updated booking screen. It
 * first sets the screen's note from the service instructions for the current consultation type and
 * saves the raw reply as metadata. Then, only for physical consultations, it walks
 * serviceOfferingConfigs to configure online booking and payment. Parse errors in the note step
 * are printed, while errors during the config walk are swallowed and leave whatever options were
 * set before the failure.
 */
package app.appointments.booking;

import android.util.Log;
import android.view.View;

import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.util.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceConfigResponseListener implements ApiRequester.ResponseListener {
	public final BookNewAppointmentUpdated screen;

	public ServiceConfigResponseListener(BookNewAppointmentUpdated screen) {
		this.screen = screen;
	}

	@Override
	public void responseFromLive(String response) {
		Log.v("LOG", "urlgetNoteFromServieOfferingConfig_response "+response);

		String consultationTypeStr = screen.consultationType;
		try {
			BookNewAppointmentUpdated.setNote(screen, AppUtils.parseServiceInstructions(response, consultationTypeStr));
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		PreferenceStore.setMetadata(screen.activity, response);

		try {
			JSONObject json=new JSONObject(response);

			// A config changes the screen only when its type is PHYSICAL_CONSULTATION,
			// serviceEnabled is ACTIVE, and properties.onlineBookingOptions is present and not
			// DISABLED. Price display and online payment are then turned on before the payment
			// options are checked.
			if(consultationTypeStr.equals("PHYSICAL_CONSULTATION")){
				if(json.has("serviceOfferingConfigs")){
					JSONArray onlineBookingOptionsArry = json.getJSONArray("serviceOfferingConfigs");
					// Matching configs are applied in array order, so a later entry can undo what
					// an earlier one set.
					for(int i=0;i<onlineBookingOptionsArry.length();i++){
						JSONObject obj = onlineBookingOptionsArry.getJSONObject(i);
						if(obj.has("type")) {
							String onlineType=obj.getString("type");
							if(onlineType.equals("PHYSICAL_CONSULTATION")){
								if(obj.has("serviceEnabled")){
									if(obj.getString("serviceEnabled").equals("ACTIVE")){
										if(obj.has("properties")){
											JSONObject propertiesObject=obj.getJSONObject("properties");
											if(propertiesObject.has("onlineBookingOptions")){
												if(!propertiesObject.getString("onlineBookingOptions").equals("DISABLED")){
													screen.shouldShowPrice=true;
													PreferenceStore.setOnlinePayment(screen.activity,true);
													if(propertiesObject.has("onlinePaymentOptions")){
														// When onlinePaymentOptions is present and not
														// DISABLED, the online settings made above stay.
														// When the key is absent, the last branch acts like
														// DISABLED, but it checks pay-at-location before
														// hiding it and shows the pay-at-location string as
														// the fee.
														if(!propertiesObject.getString("onlinePaymentOptions").equals("DISABLED")){
														}else{
															// When onlinePaymentOptions is DISABLED, both
															// radios are hidden and the booking is paid at the
															// location: paymentType is 0, shouldShowPrice keeps
															// later fee updates from turning online pay back on,
															// and the online-payment preference is cleared.
															screen.shouldShowPrice=false;
															screen.payAtLocationRadio.setVisibility(View.GONE);
															screen.payOnlineRadio.setVisibility(View.GONE);
															screen.paymentType=0;
															PreferenceStore.setOnlinePayment(screen.activity,false);
														}
													}else{
														screen.shouldShowPrice=false;
														screen.payOnlineRadio.setVisibility(View.GONE);
														PreferenceStore.setOnlinePayment(screen.activity,false);
														screen.payAtLocationRadio.setChecked(true);
														screen.payAtLocationRadio.setVisibility(View.GONE);
														screen.paymentType=0;
														screen.feeText.setText(screen.getResources().getString(R.string.payatloaction));
													}
												}

											}

										}

									}
								}

							}
						}

					}
				}
			}

		} catch (JSONException e) {
		}

	}

	@Override
	public void responseFromLiveError(String error) {
	}

	@Override
	public void responseFromCache(String cacheResponse) {
	}
}
