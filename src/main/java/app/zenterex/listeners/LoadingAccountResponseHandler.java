/*
 * Processes the account-loading response, treating cached and live replies the same way.
 * handleResponse stores user settings and patient and profile fields in PreferenceStore, then
 * resets the node id and notification counters. It then hands the raw response to
 * LoadingAccountActivity.applyProfileResponse and starts its delay. Error callbacks do nothing, so
 * a failed request never reaches that final step.
 */
package app.zenterex.listeners;

import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;

import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.modules.zenterex.ui.LoadingAccountActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadingAccountResponseHandler implements ApiRequester.ResponseListener {

    public final LoadingAccountActivity activity;

    public LoadingAccountResponseHandler(LoadingAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void responseFromCache(String response) {
        handleResponse(response);
    }

    @Override
    public void responseFromLive(String response) {
        handleResponse(response);
    }

    public final void handleResponse(String response) {
        try {
            JSONObject responseJson = new JSONObject(response);
            // A response without a valid "status" ends here, before any preference is written or
            // the delay starts.
            if (!AppUtils.hasValidJsonValue(responseJson, "status")) return;
            if (AppUtils.hasValidJsonValue(responseJson, "userSettings")) {
                // Settings are saved only when the activity's context is present.
                if (activity.activity != null) {
                    PreferenceStore.setUserUnitSettings(responseJson.optJSONObject("userSettings").toString(), activity.activity);
                }
            }
            // A JSONException in this block skips the remaining profile writes, but the node id and
            // notification counters are still reset. The profile is still applied and the delay
            // still starts below.
            try {
                if (AppUtils.hasValidJsonValue(responseJson, "patient")) {
                    JSONObject patientInfo = responseJson.getJSONObject("patient");
                    // The uuid is written through the home screen's static instance as context,
                    // while the other writes use the loading activity.
                    PreferenceStore.setUserUuid(patientInfo.getString("uuid"), MelsaVelHome.instance);
                    if (AppUtils.hasValidJsonValue(patientInfo, "fullName")) {
                        // The primary user's name is updated only when the uuid just stored equals
                        // the primary pid. The customer name is updated whenever a full name is
                        // present.
                        if (PreferenceStore.getUserUuid(activity.activity).equals(PreferenceStore.getPrimaryPid(activity.activity))) {
                            PreferenceStore.setPrimaryUserFullName(patientInfo.getString("fullName"), activity.activity);
                        }
                        PreferenceStore.setCustomerFullName(patientInfo.getString("fullName"), activity.activity);
                    }
                }
                // getJSONObject throws when "profileInfo" is absent.
                JSONObject profileInfo = responseJson.getJSONObject("profileInfo");
                if (AppUtils.hasValidJsonValue(profileInfo, "userId")) {
                    PreferenceStore.setUserId(profileInfo.getString("userId"), activity.activity);
                }
                if (AppUtils.hasValidJsonValue(profileInfo, "profileIcon")) {
                    PreferenceStore.setUserProfileImage(profileInfo.getString("profileIcon"), activity.activity);
                } else {
                    // A missing icon stores an empty string, so no previously stored image
                    // remains.
                    PreferenceStore.setUserProfileImage("", activity.activity);
                }
                if (AppUtils.hasValidJsonValue(profileInfo, "username")) {
                    PreferenceStore.setUsername(profileInfo.getString("username"), activity.activity);
                }

            } catch (JSONException e) {
            }
            PreferenceStore.setUserNodeId("", activity.activity);
            // Every counter in the stored notification JSON is set to 0.
            PreferenceStore.setNotificationJson("{\"module\":\"notification\",\"phrUnreadCount\":0,\"trackersUnreadCount\":0,\"reviewNotesUnreadCount\":0,\"questionReplyUnreadCount\":0,\"questionCount\":0,\"videoAppointmentCount\":0,\"inPersonAppointmentCount\":0,\"questionAnswerCount\":0,\"videoAppointmentConfirmCount\":0,\"inPersonAppointmentConfirmCount\":0,\"totalConsultationCount\":0,\"totalPhrCount\":0,\"missedTrackerEntryCount\":0}", activity.activity);

            // These run last, after all preference writes.
            LoadingAccountActivity.applyProfileResponse(activity, response);
            LoadingAccountActivity.startDelay(activity);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void responseFromLiveError(String error) {
    }

}
