/*
 * Unbinds one device id through the device API and emits an ApiResult<Integer> with the returned
 * state. A 200 reply with an empty or null body counts as state 0, while a body is parsed for
 * "state". Other statuses give null data, and a JSON error goes to onError.
 */
package app.bind;

import android.text.TextUtils;

import java.util.HashMap;

import app.core.ApiClient;
import app.core.ApiResult;
import app.health.model.TypedHolder;
import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import org.json.JSONException;
import org.json.JSONObject;

public final class UnbindCallback implements Observable.OnSubscribe {

    public final String devId;

    public UnbindCallback(String devId) {
        this.devId = devId;
    }

    @Override
    public void call(Object o) {
        Observer subscriber = (Subscriber) o;
        ApiClient client = ApiClient.getInstance();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", devId);
        TypedHolder holder = client.getRequester().requestDevice("unbind", params, true);
        final int responseCode = (Integer) holder.first;
        int bindState = 0;

        if (responseCode == 200) {
            try {
                String respBody = (String) holder.second;
                // TextUtils.isEmpty is true for null too, so a missing body skips parsing rather
                // than failing.
                if (!(TextUtils.isEmpty(respBody))) {
                    JSONObject resultObj = new JSONObject(respBody);
                    bindState = resultObj.optInt("state");
                }
                subscriber.onNext(new ApiResult<>(responseCode, bindState));
            } catch (JSONException e) {
                e.printStackTrace();
                subscriber.onError(new Throwable("JSONException by 'unbindDev'"));
            }
        } else {
            subscriber.onNext(new ApiResult<>(responseCode, null));
        }
        subscriber.onCompleted();
    }
}
