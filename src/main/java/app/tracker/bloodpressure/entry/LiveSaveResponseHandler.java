/*
 * Handles the server reply after the entry fragment saves a blood pressure reading. A true status
 * clears both inputs, copies the saved entry's date, time, breach flag, note, values and
 * attachments into the fragment's trackerLogModel, returns that model as the activity result and
 * opens the tracker graph. A false status, a thrown exception or a network error sets canSubmit to
 * true so the user can submit again. A reply without a status key changes nothing.
 */
package app.tracker.bloodpressure.entry;

import android.app.Activity;
import android.content.Intent;

import app.net.request.ApiRequester;
import app.util3.AppUtils;

import com.privonex.health.hppatient.modules.brivavio.models.Attachments;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveSaveResponseHandler implements ApiRequester.ResponseListener {

    public final BloodPressureEntryFragment fragment;

    public LiveSaveResponseHandler(BloodPressureEntryFragment item) {
        this.fragment = item;
    }

    public void responseFromLive(String response) {

        JSONObject responseObject;
        try {
            responseObject = new JSONObject(response);
            if (responseObject.has("status")) {
                if (responseObject.optBoolean("status")) {
                    app.util.AppUtils.showCongratulatoryMessages(response, fragment.getActivity());
                    // The inputs are static fields of the fragment class, so they are cleared
                    // through the class rather than the instance.
                    BloodPressureEntryFragment.systolicInput.setText("");
                    BloodPressureEntryFragment.diastolicInput.setText("");
                    // Each value is copied only when the reply holds a valid one, so keys the
                    // reply lacks keep the model's earlier values.
                    if (AppUtils.hasValidJsonValue(responseObject, "entry")) {
                        final JSONObject entryObject = responseObject.optJSONObject("entry");
                        if (AppUtils.hasValidJsonValue(entryObject, "recordedDate"))
                            fragment.trackerLogModel.setRecordedDate(entryObject.optString("recordedDate"));
                        if (AppUtils.hasValidJsonValue(entryObject, "recordedTime"))
                            fragment.trackerLogModel.setRecordedTime(entryObject.optString("recordedTime"));
                        if (AppUtils.hasValidJsonValue(entryObject, "isValueBreached"))
                            fragment.trackerLogModel.setValueBreached(entryObject.optBoolean("isValueBreached", false));
                        if (AppUtils.hasValidJsonValue(entryObject, "data")) {
                            final JSONObject dataObject = entryObject.optJSONObject("data");
                            if (AppUtils.hasValidJsonValue(dataObject, "note"))
                                fragment.trackerLogModel.setDataNoteCommentFromDr(dataObject.optString("note"));
                            if (AppUtils.hasValidJsonValue(dataObject, "fields")) {
                                JSONArray fieldsArray = dataObject.optJSONArray("fields");
                                // Values are read only when fields has exactly two entries, taken
                                // as systolic then diastolic, and the model's data becomes their
                                // join: 120 and 80 give 120/80. With only a systolic value, data
                                // is just 120; with only a diastolic value, it is the old data
                                // followed by /80.
                                if (fieldsArray.length() == 2) {
                                    JSONObject systolic = fieldsArray.getJSONObject(0);
                                    JSONObject diastolic = fieldsArray.getJSONObject(1);
                                    if (AppUtils.hasValidJsonValue(systolic, "value")) {
                                        fragment.trackerLogModel.setData(systolic.optString("value"));
                                    }
                                    if (AppUtils.hasValidJsonValue(diastolic, "value")) {
                                        fragment.trackerLogModel.setData(fragment.trackerLogModel.getData() + "/" + (diastolic.optString("value")));
                                    }
                                }
                            }
                        }
                        // The attachment list is rebuilt from scratch, so an entry with no
                        // attachments array replaces any earlier list with an empty one; each
                        // item's id, title and link become the attachment's id, title and url.
                        ArrayList<Attachments> attachments = new ArrayList<>();
                        JSONArray attachmentArray = entryObject.optJSONArray("attachments");
                        if (attachmentArray != null) {
                            for (int index = 0; index < attachmentArray.length(); index++) {
                                Attachments attachment = new Attachments();
                                JSONObject attachmentObject = attachmentArray.getJSONObject(index);
                                attachment.setId(attachmentObject.optString("id"));
                                attachment.setTitle(attachmentObject.optString("title"));
                                attachment.setUrl(attachmentObject.optString("link"));
                                attachments.add(attachment);
                            }
                        }
                        fragment.trackerLogModel.setAttachments(attachments);
                    }
                    Intent output = new Intent();
                    // The caller receives the model under MODEL and the fragment's attachment flag
                    // under HAS_ATTACHMENT. This also happens when the reply had no entry object,
                    // in which case the model is returned with none of the reply's values.
                    output.putExtra("HAS_ATTACHMENT", fragment.hasAttachmentsAllowed);
                    output.putExtra("MODEL", fragment.trackerLogModel);
                    fragment.getActivity().setResult(Activity.RESULT_OK, output);
                    fragment.openTrackerGraph();
                } else {
                    fragment.canSubmit = true;
                }
            }
        } catch (Exception err) {
            // An exception thrown partway through, for example by a non-object attachment item,
            // leaves the model partly updated and no result set, and reopens submission.
            fragment.canSubmit = true;
        }
    }

    @Override
    public void responseFromLiveError(String new_tracker_error) {
        fragment.canSubmit = true;
    }

    @Override
    public void responseFromCache(String response) {
    }

}
