/*
 * Requests the QR review for one id through the device API and emits an ApiResult<String[]> of
 * {ak, qr}. A 200 reply is parsed as JSON, other statuses give null data, and onCompleted follows
 * in every path.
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

public final class QrReviewCallback implements Observable.OnSubscribe {

    public final String id;

    public QrReviewCallback(String id) {
        this.id = id;
    }

    /**
     * Requests the QR review for the given id and emits the "ak" and "qr" values.
     *
     * @param o    subscriber
     */
    @Override
    public void call(Object o) {
        Observer subscriber = (Subscriber) o;
        ApiClient client = ApiClient.getInstance();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        TypedHolder holder = client.getRequester().requestDevice("qr_review", params, true);

        final int responseCode = (Integer) holder.first;
        if (responseCode == 200) {
            String respBody = (String) holder.second;
            try {
                JSONObject result = new JSONObject(respBody);
                // Missing keys become "", so on success the array always has two non-null entries.
                String acc = result.optString("ak", "");
                String qr = result.optString("qr", "");
                subscriber.onNext(new ApiResult<String[]>(responseCode, new String[]{acc, qr}));
            } catch (JSONException e) {
                // The JSONException itself is passed on, unlike the sibling callbacks, which wrap
                // a message in a new Throwable.
                subscriber.onError(e);
            }
        } else {
            subscriber.onNext(new ApiResult<String[]>(responseCode, null));
        }
        subscriber.onCompleted();
    }
}
