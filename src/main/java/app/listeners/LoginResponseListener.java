/*
 * Handles the server reply to a login request made from the login screen. A successful status
 * stores the auth token and user profile fields in PreferenceStore and then calls the screen's
 * onLoginSuccess. A failed status re-enables login. Error code 98 still stores the returned
 * session data and, when the user has an SMS phone, opens the phone verification screen. Every
 * failed reply that carries an errCode is logged as a login-failed analytics event.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.analytics.Analytics;
import app.analytics.AnalyticsEvents;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;

import com.privonex.health.hppatient.home.MelsaVelLogin;
import com.privonex.health.hppatient.home.MelsaVelMobileNoVerification;

import org.json.JSONObject;

public class LoginResponseListener implements ApiRequester.ResponseListener {

    public final MelsaVelLogin login;

    public LoginResponseListener(MelsaVelLogin login) {
        this.login = login;
    }

    @Override
    public void responseFromLive(final String response) {

        // A reply without a status key falls through every branch: nothing is stored, no callback
        // runs and canLogin is left unchanged.
        try {
            JSONObject mainObj = new JSONObject(response);
            if(mainObj.has("status")) {
                // org.json's optBoolean counts only a boolean true or the string "true" as
                // success, so a numeric 1 takes the failure branch.
                boolean isSuccessful = mainObj.optBoolean("status");
                if (isSuccessful) {

                    // Stores a notification JSON object whose counters are all zero before the
                    // session fields are written.
                    String notifcationString = "{\"module\":\"notification\",\"phrUnreadCount\":0,\"trackersUnreadCount\":0,\"reviewNotesUnreadCount\":0,\"questionReplyUnreadCount\":0,\"questionCount\":0,\"videoAppointmentCount\":0,\"inPersonAppointmentCount\":0,\"questionAnswerCount\":0,\"videoAppointmentConfirmCount\":0,\"inPersonAppointmentConfirmCount\":0,\"totalConsultationCount\":0,\"totalPhrCount\":0,\"missedTrackerEntryCount\":0}";
                    PreferenceStore.setNotificationJson(notifcationString, login);

                    // The payload nests an authToken object holding both the token string and the
                    // user object. Each field is written only when its key is present, so a
                    // missing key leaves the earlier stored value in place.
                    if (mainObj.has("authToken")) {
                        JSONObject loginObj = mainObj.getJSONObject("authToken");
                        if (loginObj.has("authToken")) {
                            PreferenceStore.setUserAuthToken(loginObj.optString("authToken"), login);
                        }
                        if (loginObj.has("user")) {
                            JSONObject user = loginObj.getJSONObject("user");
                            if (user.has("id")) {
                                PreferenceStore.setUserId(user.optString("id"), login);
                            }
                            if (user.has("profileIcon")) {
                                PreferenceStore.setUserProfileImage(user.optString("profileIcon"), login);
                            }
                            if (user.has("fullName")) {
                                PreferenceStore.setCustomerFullName(user.optString("fullName"), login);
                            }
                            if (user.has("phone")) {
                                PreferenceStore.setUserPhone(user.optString("phone"), login);
                            }
                            if (user.has("username")) {
                                PreferenceStore.setUsername(user.optString("username"), login);
                            }
                            if (user.has("nodeId"))
                                PreferenceStore.setUserNodeId(user.optString("nodeId"), login);
                            if (user.has("nodeId")) {
                                PreferenceStore.setUserNodeId(user.optString("nodeId"), login);
                            }
                            SharedPreferences settings = login.getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putString("SOCKET_TOKEN", "YOUR_SOCKET_TOKEN");
                            editor.commit();
                        }
                    }

                    // Runs after the writes above, even when the reply has no authToken object at
                    // all.
                    login.onLoginSuccess();
                } else {

                    // Any failed status lets the user submit again, before the error code is
                    // examined.
                    login.canLogin = true;
                    // hasValidJsonValue guards errCode first, because optInt returns 0 for a
                    // missing or non-numeric value. Code 98 is the only failure here that stores
                    // session data.
                    if (AppUtils.hasValidJsonValue(mainObj, "errCode") && mainObj.optInt("errCode") == 98) {

                        // Same zeroed notification state as on the success path.
                        String notifcationString = "{\"module\":\"notification\",\"phrUnreadCount\":0,\"trackersUnreadCount\":0,\"reviewNotesUnreadCount\":0,\"questionReplyUnreadCount\":0,\"questionCount\":0,\"videoAppointmentCount\":0,\"inPersonAppointmentCount\":0,\"questionAnswerCount\":0,\"videoAppointmentConfirmCount\":0,\"inPersonAppointmentConfirmCount\":0,\"totalConsultationCount\":0,\"totalPhrCount\":0,\"missedTrackerEntryCount\":0}";
                        PreferenceStore.setNotificationJson(notifcationString, login);

                        if (mainObj.has("authToken")) {
                            JSONObject loginObj = mainObj.getJSONObject("authToken");
                            if (loginObj.has("authToken")) {
                                PreferenceStore.setUserAuthToken(loginObj.optString("authToken"), login);
                            }
                            if (loginObj.has("user")) {
                                JSONObject user = loginObj.getJSONObject("user");
                                if (user.has("id")) {
                                    PreferenceStore.setUserId(user.optString("id"), login);
                                }
                                if (user.has("profileIcon")) {
                                    PreferenceStore.setUserProfileImage(user.optString("profileIcon"), login);
                                }
                                if (user.has("fullName")) {
                                    PreferenceStore.setCustomerFullName(user.optString("fullName"), login);
                                }
                                if (user.has("phone")) {
                                    PreferenceStore.setUserPhone(user.optString("phone"), login);
                                }
                                if (user.has("username")) {
                                    PreferenceStore.setUsername(user.optString("username"), login);
                                }
                                if (user.has("nodeId")) {
                                    PreferenceStore.setUserNodeId(user.optString("nodeId"), login);
                                }
                                if (user.has("nodeId")) {
                                    PreferenceStore.setUserNodeId(user.optString("nodeId"), login);
                                }
                                // The verification screen receives the SMS phone, AUTH false, an
                                // empty USERID and the required-verification flag; the login
                                // screen itself stays open.
                                if(user.has("smsPhone")) {
                                    String phone = user.optString("smsPhone");
                                    Intent i = new Intent(login, MelsaVelMobileNoVerification.class);
                                    i.putExtra("MOBILENO", phone);
                                    i.putExtra("AUTH", false);
                                    i.putExtra("USERID", "");
                                    i.putExtra("PHONE_NUMBER_VERIFICATION_REQUIRED", true);
                                    login.startActivity(i);
                                }
                            }

                        }
                    }

                    // Every failure with an errCode, 98 included, is tracked. The event records
                    // the typed username and the server's err text, which optString gives as an
                    // empty string when it is missing.
                    if (mainObj.has("errCode")) {

                        Analytics.EventProperties event = login.trackWithProperties(AnalyticsEvents.EVENT_LOGIN_FAILED);
                        event.properties.put("username", login.usernameField.getText().toString());
                        event.properties.put("reason", mainObj.optString("err"));
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions from parsing, preference writes or analytics are printed and dropped, and
            // canLogin is not reset on this path.
            e.printStackTrace();
        }
    }

    @Override
    public void responseFromLiveError(String response) {

        // A transport error only re-enables login; nothing is stored.
        login.canLogin = true;
    }

    /**
     * Cached replies are ignored for login.
     */
    @Override
    public void responseFromCache(String response) {
    }
}
