/*
 * Handles the reply to an auth request sent from a MessageService. When the JSON body has a true
 * status, it stores the nested auth token and user id through PreferenceStore. The service is
 * stopped after every outcome: success, a parse failure or a network error.
 */
package app.auth;

import android.content.Context;

import app.net.request.ApiClient;
import app.prefs.PreferenceStore;

import com.android.volley.VolleyError;

import com.privonex.health.hppatient.managers.messagelistener.messageservice.MessageService;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthResponseCallback implements ApiClient.ResponseCallback {

  public final MessageService service;
  public final Context context;

  public AuthResponseCallback(MessageService service, Context context) {
    this.service = service;
    this.context = context;
  }

  @Override public void responseSuccess(String result) {
    try {
      JSONObject resultObject = new JSONObject(result);
      // If status is missing or false, nothing is written, but the finally block still stops the
      // service.
      if (resultObject.has("status") && resultObject.optBoolean("status")) {
        if (resultObject.has("authToken")) {
          // The token sits one level down, so a body of
          // {"status":true,"authToken":{"authToken":"t","user":{"id":"7"}}} stores t as the token
          // and 7 as the user id.
          JSONObject tokenResult = resultObject.getJSONObject("authToken");
          if (tokenResult.has("authToken")) {
            PreferenceStore.setUserAuthToken(tokenResult.optString("authToken"), context);
          }
          if (tokenResult.has("user")) {
            JSONObject userObject = tokenResult.getJSONObject("user");
            if (userObject.has("id")) {
              PreferenceStore.setUserId(userObject.optString("id"), context);
            }
          }
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    } finally {
      // This runs after a malformed body too, because the JSONException is caught before finally.
      service.stopSelf();
    }
  }

  @Override public void responseFailure(VolleyError networkError) {
    networkError.printStackTrace();
    service.stopSelf();
  }
}
