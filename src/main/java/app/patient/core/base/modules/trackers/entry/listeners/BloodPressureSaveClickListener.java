package app.patient.core.base.modules.trackers.entry.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.api.ApiUrls;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddBloodPresureTrackerEntry;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Save on the older blood pressure entry: both values given, then the reading is stored (or the
 * edited one updated) and the screen closes with RESULT_OK.
 */
public class BloodPressureSaveClickListener implements View.OnClickListener {
    public final AddBloodPresureTrackerEntry entry;

    public BloodPressureSaveClickListener(AddBloodPresureTrackerEntry entry) {
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        String systolic = entry.systolicField.getText().toString().trim();
        String diastolic = entry.diastolicField.getText().toString().trim();
        if (systolic.isEmpty()) {
            entry.systolicField.setValidity(false, entry.getString(R.string.error_mandatory_field_missing));
            return;
        }
        if (diastolic.isEmpty()) {
            entry.diastolicField.setValidity(false, entry.getString(R.string.error_mandatory_field_missing));
            return;
        }
        if (!entry.enabled) {
            return;
        }
        try {
            String data = new JSONObject().put("version", 1).put("note", entry.noteField.getText()).put("fields", new JSONArray()
                    .put(new JSONObject().put("name", "Systolic").put("label", "Systolic").put("value", systolic).put("unit", "mmHg"))
                    .put(new JSONObject().put("name", "Diastolic").put("label", "Diastolic").put("value", diastolic).put("unit", "mmHg"))).toString();
            String date = AppUtils.formatDateForServer(entry.dateField.getText().toString(), "dd/MMM/yyyy hh:mm a");
            entry.enabled = false;
            ApiRequester requester = new ApiRequester(entry, entry.editMode ? ApiUrls.updateTrackerEntryUrl : ApiUrls.addTrackerEntryUrl,
                    false, entry.getProgressViewLayout());
            String[] keys = entry.editMode
                    ? new String[]{"trackerEntryId", "trackableId", "data", "date", "token", "timezoneOffset", "tz"}
                    : new String[]{"trackerId", "trackableId", "data", "date", "token", "timezoneOffset", "tz", "missedEntryId", "packageId"};
            String[] values = entry.editMode
                    ? new String[]{entry.trackerLog.getId(), "1", data, date, PreferenceStore.getUserAuthToken(entry), AppUtils.getTimezoneOffset(), AppUtils.getTimezoneId()}
                    : new String[]{"-1", "1", data, date, PreferenceStore.getUserAuthToken(entry), AppUtils.getTimezoneOffset(), AppUtils.getTimezoneId(),
                    entry.missedEntryId, entry.monitoringPackageId};
            requester.sendRequest(keys, values, new ApiRequester.ResponseListener() {
                @Override
                public void responseFromCache(String response) {
                }

                @Override
                public void responseFromLive(String response) {
                    entry.enabled = true;
                    try {
                        if (new JSONObject(response).optBoolean("status")) {
                            Intent result = new Intent();
                            result.putExtra("HAS_ATTACHMENT", entry.hasAttachment);
                            entry.setResult(Activity.RESULT_OK, result);
                            entry.finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void responseFromLiveError(String errorMessage) {
                    entry.enabled = true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
