/*
 * Handles the server reply to a request made by the entry fragment. A true status shows the
 * congratulatory messages, sets RESULT_OK with an empty intent and opens the tracker graph. A
 * false status, a parse failure or a network error sets canSubmit back to true so the user can
 * submit again.
 */
package app.tracker.bloodpressure.entry;

import android.app.Activity;
import android.content.Intent;

import app.net.request.ApiRequester;

import org.json.JSONObject;

public class LiveDeleteResponseHandler implements ApiRequester.ResponseListener {

    public final BloodPressureEntryFragment fragment;

    public LiveDeleteResponseHandler(BloodPressureEntryFragment item) {
        this.fragment = item;
    }

    public void responseFromLive(String response) {

        JSONObject responseObject;
        try {
            responseObject = new JSONObject(response);
            // A reply with no status key changes nothing, so canSubmit stays as it was.
            if (responseObject.has("status")) {
                if (responseObject.optBoolean("status")) {
                    app.util.AppUtils.showCongratulatoryMessages(response, fragment.getActivity());
                    fragment.getActivity().setResult(Activity.RESULT_OK, new Intent());
                    fragment.openTrackerGraph();
                } else {
                    fragment.canSubmit = true;
                }
            }
        } catch (Exception err) {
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
