/*
 * Fetches the device's active-review data over the device API and turns it into one
 * ApiResult<String[]> holding a host string and an otp. The device id comes from the owning
 * CssSocketManager, and the request runs inside call, which emits once and then completes. A 200
 * reply is parsed as JSON whose "host" array is joined with ':'. Any other status yields a result
 * with null data, and unparsable JSON or an empty host array goes to onError.
 */
package app.bind;

import java.util.HashMap;

import app.core.ApiClient;
import app.core.ApiResult;
import app.core.AppLog;
import app.health.model.TypedHolder;
import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActiveReviewCallback implements Observable.OnSubscribe {

    public final CssSocketManager owner;

    public ActiveReviewCallback(CssSocketManager socket) {
        owner = socket;
    }

    /**
     * Requests the active review of the device and emits the host address,
     * joined with ':', and the otp.
     *
     * @param o    subscriber
     */
    @Override
    public void call(Object o) {
        Observer subscriber = (Subscriber) o;
        ApiClient client = ApiClient.getInstance();
        String pid = owner.deviceId;
        HashMap<String, String> params = new HashMap<>();
        params.put("pid", pid);
        TypedHolder holder = client.getRequester().requestDevice("active_review", params, true);
        // holder.first carries the HTTP status and holder.second the body text.
        final int responseCode = (Integer) holder.first;
        if (responseCode == 200) {
            String respJson = (String) holder.second;
            // the body carries the otp, so only its length is logged
            AppLog.debug("getActiveReview", "json length:" + (respJson == null ? 0 : respJson.length()));

            try {
                JSONObject jObj = new JSONObject(respJson);
                JSONArray hostArray = jObj.getJSONArray("host");
                // Without this check an empty array would leave the builder empty and delete(-1,
                // 0) below would throw, so raising JSONException here routes the case to onError
                // instead.
                if (hostArray.length() == 0) {
                    throw new JSONException("empty host");
                }

                // Example: ["h", "8080"] builds "h:8080:", and removing the last character gives
                // "h:8080".
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < hostArray.length(); i++) {
                    builder.append(hostArray.optString(i));
                    builder.append(":");
                }
                int len = builder.length();
                builder.delete(len - 1, len);

                // optString yields "" when "otp" is absent, so the result still holds two entries.
                String otp = jObj.optString("otp");
                AppLog.debug("getActiveReview", "host:" + builder.toString());
                subscriber.onNext(new ApiResult<>(responseCode,
                        new String[]{builder.toString(), otp}));
            } catch (JSONException e) {
                e.printStackTrace();
                subscriber.onError(new Throwable("parse error"));
            }
        } else {
            subscriber.onNext(new ApiResult<String[]>(responseCode, null));
        }
        subscriber.onCompleted();
    }
}
