/*
 * Handles the server reply to a mood entry submission. On a true "status" it shows congratulation
 * messages and copies the saved entry's date, time, breach flag, note, single field value, raw
 * JSON and attachments into the screen's tracker model. It then returns the model as an OK result
 * and closes the screen. A false status, a parse failure or a network error re-enables submitting
 * through canSubmit. Cached responses are ignored.
 */
package app.brivavio.entry;

import android.app.Activity;
import android.content.Intent;

import com.privonex.health.hppatient.modules.brivavio.models.Attachments;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddMoodTrackerEntry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;


import app.net.request.ApiRequester;
import app.util3.AppUtils;

public class MoodTrackerResponseListener implements ApiRequester.ResponseListener {
  public final AddMoodTrackerEntry entry;

  public MoodTrackerResponseListener(final AddMoodTrackerEntry entry) {
    this.entry = entry;
  }

  @Override public void responseFromCache(String result) {}

  @Override
  public void responseFromLive(String result) {
    final AddMoodTrackerEntry entry = this.entry;
    try {
      JSONObject jsonObject = new JSONObject(result);

      // When "status" is absent, nothing happens: the screen stays open and canSubmit is not
      // reset.
      if (jsonObject.has("status")) {
        if (jsonObject.optBoolean("status")) {
          app.util.AppUtils.showCongratulatoryMessages(result, entry);
          // When "entry" is missing or empty, the model is left unchanged but is still returned as
          // the result below.
          if (AppUtils.hasValidJsonValue(jsonObject, "entry")) {
            JSONObject responseData = jsonObject.optJSONObject("entry");

            if (AppUtils.hasValidJsonValue(responseData, "recordedDate")) {
              entry.trackerModel.setRecordedDate(responseData.optString("recordedDate"));
            }

            if (AppUtils.hasValidJsonValue(responseData, "recordedTime")) {
              entry.trackerModel.setRecordedTime(responseData.optString("recordedTime"));
            }

            if (AppUtils.hasValidJsonValue(responseData, "isValueBreached")) {
              entry.trackerModel.setValueBreached(responseData.optBoolean("isValueBreached",
                  false));
            }

            if (AppUtils.hasValidJsonValue(responseData, "data")) {
              JSONObject valueData = responseData.optJSONObject("data");
              if (AppUtils.hasValidJsonValue(valueData, "note")) {
                entry.trackerModel.setDataNoteCommentFromDr(valueData.optString("note"));
              }

              if (AppUtils.hasValidJsonValue(valueData, "fields")) {
                JSONArray valueField = valueData.optJSONArray("fields");
                int fieldCount = valueField.length();

                // A value is copied only when there is exactly one field: with zero or two fields
                // the model's data keeps its previous value.
                if (fieldCount == 1) {
                  JSONObject fieldItem = valueField.getJSONObject(0);

                  entry.trackerModel.setData(fieldItem.optString("value"));
                }
              }
              // The full entry JSON is kept on the model whenever "data" is present, even when
              // neither note nor fields were copied.
              entry.trackerModel.setEntrieItemResponse(responseData.toString());
            }
            ArrayList<Attachments> tempAttachments = new ArrayList<>();
            // Each attachment's "link" becomes the URL, and missing keys read as empty strings
            // through optString.
            JSONArray attachments = responseData.optJSONArray("attachments");
            if (attachments != null) {
              for (int i = 0; i < attachments.length(); i++) {
                JSONObject data12 = attachments.getJSONObject(i);
                Attachments tempAttachment = new Attachments();
                tempAttachment.setId(data12.optString("id"));
                tempAttachment.setTitle(data12.optString("title"));
                tempAttachment.setUrl(data12.optString("link"));
                tempAttachments.add(tempAttachment);
              }

            }
            // The model's attachments are replaced even when the list is empty, so an entry
            // without attachments clears any earlier ones.
            entry.trackerModel.setAttachments(tempAttachments);
          }
          // The result carries the attachment flag and the updated model under the keys the detail
          // screen also uses.
          Intent intent = new Intent();
          intent.putExtra("HAS_ATTACHMENT", entry.hasAttachment);
          intent.putExtra("MODEL", entry.trackerModel);
          entry.setResult(Activity.RESULT_OK, intent);
          entry.finish();
        } else {
          entry.canSubmit = true;
        }
      }

    } catch (Exception e) {
      // Any exception during parsing, including a failed getJSONObject, lets the user submit again
      // without closing the screen.
      entry.canSubmit = true;

    }
  }

  @Override public void responseFromLiveError(String errorMessage) {
    entry.canSubmit = true;
  }
}
