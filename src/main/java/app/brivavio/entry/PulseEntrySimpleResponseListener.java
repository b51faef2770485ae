/*
 * Handles the pulse submit reply when no model needs to go back. A true status shows the
 * congratulatory messages and closes the screen with an empty OK result. A false status, an error
 * or an exception sets submitFailed.
 */
package app.brivavio.entry;

import android.app.Activity;
import android.content.Intent;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddPulseTrackerEntry;

import org.json.JSONObject;

import app.net.request.ApiRequester;

public class PulseEntrySimpleResponseListener implements ApiRequester.ResponseListener {
  public final AddPulseTrackerEntry entry;

  public PulseEntrySimpleResponseListener(AddPulseTrackerEntry entry) {
    this.entry = entry;
  }

  @Override
  public void responseFromCache(String response) {

  }

  @Override
  public void responseFromLive(String response) {
    try {
      JSONObject jsonObject = new JSONObject(response);
      // A reply with no status field changes nothing: the screen neither closes nor sets
      // submitFailed.
      if (jsonObject.has("status")) {
        boolean status = jsonObject.optBoolean("status");
        if (status) {
          app.util.AppUtils.showCongratulatoryMessages(response, entry);
          // The intent carries no extras, so the caller gets RESULT_OK with no model or attachment
          // flag.
          Intent intent = new Intent();
          entry.setResult(Activity.RESULT_OK, intent);
          entry.finishEntry();
        } else {
          entry.submitFailed = true;
        }

      }
    } catch (Exception e) {
      entry.submitFailed = true;
    }
  }


  @Override
  public void responseFromLiveError(String error) {
    entry.submitFailed = true;
  }
}
