/*
 * Binds a device through the device API and emits an ApiResult<Integer> with the bind state. The
 * constructor array chooses the request: one element is sent as a bind code to "bind", and two or
 * more go as pid and ak to "bind_pid", with extra elements ignored. A 200 reply is parsed for
 * "state", any other status gives null data, and a JSON error goes to onError.
 */
package app.bind;

import java.util.HashMap;

import app.core.ApiClient;
import app.core.ApiResult;
import app.health.model.TypedHolder;
import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import org.json.JSONException;
import org.json.JSONObject;

public final class BindDeviceCallback implements Observable.OnSubscribe {

    public final String[] bindParams;

    public BindDeviceCallback(String[] str) {
        bindParams = str;
    }

    @Override
    public void call(Object o) {
        Observer subscriber = (Subscriber) o;
        ApiClient client = ApiClient.getInstance();
        TypedHolder holder;
        // Locking the shared ApiClient singleton keeps this request from running alongside other
        // code that synchronizes on the same client; the parse below happens after the lock is
        // released.
        synchronized (client) {
            HashMap<String, String> params = new HashMap<>();
            int length = bindParams.length;
            // a single parameter is a bind code, otherwise a pid and an ak
            if (length == 1) {
                params.put("code", bindParams[0]);
            } else {
                params.put("pid", bindParams[0]);
                params.put("ak", bindParams[1]);
            }
            holder = client.getRequester().requestDevice(length == 1 ? "bind" : "bind_pid", params, true);
        }
        final int responseCode = (Integer) holder.first;
        // Stays 0 when the reply has no "state"; optInt also gives 0 for a non-numeric value.
        int bindState = 0;

        if (responseCode != 200) {
            subscriber.onNext(new ApiResult<Integer>(responseCode, null));
        } else {
            try {
                String respBody = (String) holder.second;
                JSONObject resultObj = new JSONObject(respBody);
                // The 'state' parameter may not exist.
                if (resultObj.has("state")) {
                    bindState = resultObj.optInt("state");
                }
                subscriber.onNext(new ApiResult<>(responseCode, bindState));

            } catch (JSONException e) {
                e.printStackTrace();
                subscriber.onError(new Throwable("JSONException by 'bindDev - 1'"));
            }
        }
        subscriber.onCompleted();
    }
}
