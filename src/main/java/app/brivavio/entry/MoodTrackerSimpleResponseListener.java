/*
 * The congratulation step and the OK result are the same as in the fuller mood response handler,
 * but the model is not updated and an empty intent is returned. Cached responses are ignored.
 */
package app.brivavio.entry;

import android.app.Activity;
import android.content.Intent;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddMoodTrackerEntry;

import org.json.JSONObject;


import app.net.request.ApiRequester;

/**
 * Handles the submit response of a mood tracker entry and closes the screen on success.
 */
public class MoodTrackerSimpleResponseListener implements ApiRequester.ResponseListener {
  public final AddMoodTrackerEntry entry;

  public MoodTrackerSimpleResponseListener(final AddMoodTrackerEntry entry) {
    this.entry = entry;
  }

  @Override public void responseFromCache(String response) {}

  @Override
  public void responseFromLive(String result) {
    final AddMoodTrackerEntry entry = this.entry;
    try {
      JSONObject jsonObject = new JSONObject(result);

      // A reply without "status" changes nothing, and canSubmit stays as it was.
      if (jsonObject.has("status")) {
        if (jsonObject.optBoolean("status")) {
          app.util.AppUtils.showCongratulatoryMessages(result, entry);
          // The result intent has no extras, so the caller receives only RESULT_OK.
          entry.setResult(Activity.RESULT_OK, new Intent());
          entry.finish();
        } else {
          entry.canSubmit = true;
        }
      }

    } catch (Exception e) {
      // Parse failures and live errors both reopen submitting via canSubmit.
      entry.canSubmit = true;
    }

  }

  @Override public void responseFromLiveError(String errorMessage) {
    entry.canSubmit = true;
  }
}
