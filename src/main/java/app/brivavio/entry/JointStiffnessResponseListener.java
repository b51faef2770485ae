/*
 * Receives the server reply after a joint stiffness entry is submitted. On a true status it copies
 * the saved entry's date, time, breach flag, note, from/until value and attachments into the
 * entry's tracker model, returns the model to the caller and finishes. A false status, a network
 * error or a parse exception sets the entry's submitFailed flag instead, and the screen stays
 * open.
 */
package app.brivavio.entry;

import android.app.Activity;
import android.content.Intent;

import com.privonex.health.hppatient.modules.brivavio.models.Attachments;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddJointStiffnessEntry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.net.request.ApiRequester;
import app.util3.AppUtils;

public class JointStiffnessResponseListener implements ApiRequester.ResponseListener {
  public final AddJointStiffnessEntry entry;

  public JointStiffnessResponseListener(AddJointStiffnessEntry entry) {
    this.entry = entry;
  }

  @Override
  public void responseFromCache(String response) {

  }

  @Override
  public void responseFromLive(String response) {
    try {
      JSONObject jsonObject = new JSONObject(response);
      // A reply lacking status is ignored; a false status sets submitFailed, and so does any
      // exception.
      if (jsonObject.has("status")) {
        boolean status = jsonObject.optBoolean("status");
        if (status) {
          // The congratulatory messages are shown from the raw reply before any field is parsed.
          app.util.AppUtils.showCongratulatoryMessages(response, entry);
          //parsing stored values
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
                JSONArray jsonArray = jsonData.optJSONArray("fields");
                // Only exactly two fields are used, joined as from, colon, until; for example "3"
                // and "5" give "3:5". Any other count leaves the data unchanged.
                if (jsonArray.length() == 2) {
                  JSONObject jObjFrom = jsonArray.getJSONObject(0);
                  JSONObject jObjUntill = jsonArray.getJSONObject(1);
                  entry.trackerModel.setData(jObjFrom.optString("value") + ":" + jObjUntill
                      .optString("value"));
                }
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
      // Malformed JSON, or a getJSONObject call on a missing index, ends up here without finishing
      // the screen.
      entry.submitFailed = true;
    }
  }

  @Override
  public void responseFromLiveError(String error) {
    // A failed request only sets the flag; nothing is shown from this listener.
    entry.submitFailed = true;
  }
}
