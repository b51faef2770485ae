/*
 * Handles a live fetch reply. Unless the owner set ignoreResponse, the body is parsed and cached
 * when its status is true, false or 0, and texts from message, err or errMsg are shown as toasts.
 * The body then goes to the owner's listener. A failure passes the message to the listener and
 * then runs ApiRequester.handleError.
 */
package app.net.request;

import android.widget.Toast;

import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonResponseListener
       implements ApiClient.ResponseCallback {
  public final ApiRequester owner;

  @Override
  public void responseSuccess(final String data) {
    if (!owner.ignoreResponse) {
      try {
        JSONObject res = new JSONObject(data);
        String msg;
        if (res.has("status")) {
          // optBoolean is false for any number, and optInt gives 0 for both false and 0. So those
          // two are cached, -1 shows message, and other numbers such as 1 show err or errMsg.
          if (!res.optBoolean("status")) {
            if (res.optInt("status") == 0) {
              new CacheWriterThread(owner, data).start();
            } else if (res.optInt("status") == -1) {
              if (res.has("message")) {
                msg = res.optString("message");
                
                if (msg.trim().length() != 0) {

                  owner.showError(msg);
                }
              }

            } else {

              if (AppUtils.hasValidJsonValue(res, "err")) {
                msg = res.optString("err");

                if (msg.trim().length() != 0) {

                  owner.showError(msg);
                }
              }else if (res.has("errMsg") && !(res.optString("errMsg")).trim().isEmpty()) {
                msg = res.optString("errMsg");
                owner.showError(msg);
              }
            }
          } else {
            new CacheWriterThread(owner, data).start();
          }
        }
      } catch (JSONException e) {
        e.printStackTrace();
        AppUtils.showCustomToast(owner.activity, owner.activity.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT);
      }
    }
    // Cleared after every success, so ignoreResponse covers only one reply.
    owner.ignoreResponse = false;
    owner.listener.responseFromLive(data);
  }

  public JsonResponseListener(final ApiRequester owner) {
    this.owner = owner;
  }

  @Override
  public void responseFailure(final com.android.volley.VolleyError error) {
        String contentTypeVal = "14Jul2017  responseFailure"+error;
     contentTypeVal = ""+error.getMessage();

    contentTypeVal = ""+error.getLocalizedMessage();
    owner.listener.responseFromLiveError(error.getMessage());
    ApiRequester.handleError(owner, error);


  }
}
