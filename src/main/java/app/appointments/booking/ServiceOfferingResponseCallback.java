/*
 * Handles the service-offering configuration reply for BookNewAppointmentUpdatedOld. It first
 * turns the reply into a note for the current consultation type and shows it. It then stores the
 * raw reply as metadata in preferences. For physical consultations only, it scans
 * serviceOfferingConfigs for an active PHYSICAL_CONSULTATION entry and sets the activity's
 * online-payment flag and the stored preference from its onlinePaymentOptions. When that option is
 * DISABLED it also fixes the screen to pay at location. JSON errors in either step are swallowed,
 * and cached or failed responses are ignored.
 */
package app.appointments.booking;

import android.util.Log;
import android.view.View;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdatedOld;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.util.AppUtils;

public class ServiceOfferingResponseCallback implements ApiRequester.ResponseListener {
    public final BookNewAppointmentUpdatedOld activity;

    public ServiceOfferingResponseCallback(BookNewAppointmentUpdatedOld activity) {
        this.activity = activity;
    }

    @Override
    public void responseFromLive(String results) {
        final BookNewAppointmentUpdatedOld activity = this.activity;
        Log.v("LOG", "urlgetNoteFromServieOfferingConfig_response " + results);
        final String consultationType = activity.consultationType;
        try {
            // Parsed in its own try block, so a note that fails to parse does not stop the
            // metadata save or the payment settings below.
            String serviceNoteResponse = AppUtils.parseServiceInstructions(results, consultationType);
            BookNewAppointmentUpdatedOld.showNote(activity, serviceNoteResponse);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The raw reply is stored even when it later fails to parse as JSON.
        PreferenceStore.setMetadata(activity.currentActivity, results);
        try {
            JSONObject jsonObject = new JSONObject(results);

            // Only physical consultations read the payment option. Other types leave
            // physicalPaymentEnabled as it was.
            if (consultationType.equals("PHYSICAL_CONSULTATION")) {
                if (jsonObject.has("serviceOfferingConfigs")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("serviceOfferingConfigs");
                    // Every matching entry is applied in turn, so with several active physical
                    // entries the last one that has onlinePaymentOptions decides the flag and the
                    // preference.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        if (object.has("type")) {
                            if (object.getString("type").equals("PHYSICAL_CONSULTATION")) {
                                // serviceEnabled must equal ACTIVE exactly; any other value, or a
                                // missing key, skips the entry.
                                if (object.has("serviceEnabled") && object.getString("serviceEnabled").equals("ACTIVE")) {
                                    if (object.has("properties")) {
                                        JSONObject properties = object.getJSONObject("properties");
                                        if (properties.has("onlinePaymentOptions")) {
                                            // Any value other than exactly DISABLED turns online
                                            // payment on.
                                            if (!properties.getString("onlinePaymentOptions").equals("DISABLED")) {
                                                // Only the flag and the preference change here; the
                                                // payment boxes and the price text are left as they
                                                // are.
                                                activity.physicalPaymentEnabled = true;
                                                PreferenceStore.setOnlinePayment(activity.currentActivity, true);
                                            } else {
                                                // With online payment off, pay-at-location is
                                                // checked and both choices are hidden, so that
                                                // option applies without asking. payOnlineFlag becomes
                                                // 0 and the price text shows the pay-at-location
                                                // string.
                                                activity.physicalPaymentEnabled = false;
                                                activity.payOnlineBox.setVisibility(View.GONE);
                                                PreferenceStore.setOnlinePayment(activity.currentActivity, false);
                                                activity.payAtLocationBox.setChecked(true);
                                                activity.payAtLocationBox.setVisibility(View.GONE);
                                                activity.payOnlineFlag = 0;
                                                activity.priceText.setText(activity.getResources().getString(R.string.payatloaction));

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
            //do nothing
        }

    }

    /**
     * Cached configuration is not applied.
     */
    @Override
    public void responseFromCache(String results) {

    }

    /**
     * A failed request leaves the note, the metadata and the payment settings unchanged.
     */
    @Override
    public void responseFromLiveError(String results) {

    }
}
