/*
 * Receives the server reply after a sleep entry is submitted. On a true status it builds a sleep
 * summary from the saved entry's fields, copies date, time, breach flag, note and attachments into
 * the tracker model, returns the model to the caller and finishes. A false status, a network error
 * or an exception sets submitFailed instead.
 */
package app.brivavio.entry;

import android.app.Activity;
import android.content.Intent;

import com.privonex.health.hppatient.modules.brivavio.models.Attachments;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddSleepTrackerEntry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.net.request.ApiRequester;
import app.util3.AppUtils;

public class SleepEntryResponseListener implements ApiRequester.ResponseListener {
  public final AddSleepTrackerEntry entry;

  public SleepEntryResponseListener(AddSleepTrackerEntry entry) {
    this.entry = entry;
  }

  @Override
  public void responseFromCache(String response) {

  }

  @Override
  public void responseFromLive(String response) {
    // Any exception ends handling and marks the submit as failed; the activity does not finish.
    try {
      JSONObject jsonObject = new JSONObject(response);
      if (jsonObject.has("status")) {
        boolean status = jsonObject.optBoolean("status");
        if (status) {
          // The congratulatory messages are shown before parsing, so they appear even if a later
          // step throws.
          app.util.AppUtils.showCongratulatoryMessages(response, entry);
          if (AppUtils.hasValidJsonValue(jsonObject, "entry")) {
            JSONObject jsonObjectEntry = jsonObject.optJSONObject("entry");
            // Each field is copied only when AppUtils.hasValidJsonValue accepts it, so a missing
            // field keeps the model's earlier value.
            if (AppUtils.hasValidJsonValue(jsonObjectEntry, "recordedDate")) {
              entry.trackerModel.setRecordedDate(jsonObjectEntry.optString("recordedDate"));
            }
            if (AppUtils.hasValidJsonValue(jsonObjectEntry, "recordedTime")) {
              entry.trackerModel.setRecordedTime(jsonObjectEntry.optString("recordedTime"));
            }
            if (AppUtils.hasValidJsonValue(jsonObjectEntry, "isValueBreached")) {
              entry.trackerModel.setValueBreached(jsonObjectEntry.optBoolean("isValueBreached", false));
            }

            if (AppUtils.hasValidJsonValue(jsonObjectEntry, "data")) {
              JSONObject jsonData = jsonObjectEntry.optJSONObject("data");
              if (AppUtils.hasValidJsonValue(jsonData, "note")) {
                entry.trackerModel.setDataNoteCommentFromDr(jsonData.optString("note"));
              }
              if (AppUtils.hasValidJsonValue(jsonData, "fields")) {
                // Five fields are read by index: start date, start time, end date, end time,
                // quality. With fewer than five, optJSONObject returns null and the call throws.
                JSONArray jsonArray = jsonData.optJSONArray("fields");
                String start = jsonArray.optJSONObject(0).optString("value") + " " + jsonArray.optJSONObject(1)
                    .optString("value");
                String end = jsonArray.optJSONObject(2).optString("value") + " " + jsonArray.optJSONObject(3)
                    .optString("value");
                String quality = jsonArray.optJSONObject(4).optString("value");

                // Both date and time strings must parse with "dd-MM-yyyy HH:mm", and dateToMillis
                // returns a string that is read back as a long.
                long startMilli = Long.parseLong(AppUtils.dateToMillis(start, "dd-MM-yyyy HH:mm"));
                long endMilli = Long.parseLong(AppUtils.dateToMillis(end, "dd-MM-yyyy HH:mm"));
                // For example, 22:30 to 06:00 the next day gives 27,000,000 ms, which
                // formatDuration turns into the text placed before " hours".
                long duration = endMilli - startMilli;
                entry.trackerModel.setData(AppUtils.formatDuration(duration) + " hours");
                // The unit wraps the quality text; for a quality of "deep", it becomes " of deep
                // sleep ".
                entry.trackerModel.setDataUnit(" of " + quality + " sleep ");
              }
              // The whole entry JSON is kept as text on the model, but only when a data object is
              // present.
              entry.trackerModel.setEntrieItemResponse(jsonObjectEntry.toString());
            }

            //Parse attachments
            ArrayList<Attachments> attachmentsList = new ArrayList<>();
            // A missing attachments array gives an empty list, which still replaces the model's
            // earlier attachments.
            JSONArray jsonAttachments = jsonObjectEntry.optJSONArray("attachments");
            if (jsonAttachments != null) {
              for (int k = 0; k < jsonAttachments.length(); k++) {
                JSONObject jsonObj = jsonAttachments.getJSONObject(k);
                Attachments attachment = new Attachments();
                attachment.setId(jsonObj.optString("id"));
                attachment.setTitle(jsonObj.optString("title"));
                attachment.setUrl(jsonObj.optString("link"));
                attachmentsList.add(attachment);
              }
            }
            entry.trackerModel.setAttachments(attachmentsList);
          }
          // The result intent carries the attachment flag and the updated model for the calling
          // screen to read.
          Intent intent = new Intent();
          intent.putExtra("HAS_ATTACHMENT", entry.hasAttachment);
          intent.putExtra("MODEL", entry.trackerModel);
          entry.setResult(Activity.RESULT_OK, intent);
          entry.finish();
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
    // A failed request only sets the flag; nothing is shown from this listener.
    entry.submitFailed = true;
  }
}
