/*
 * Loads the list of bound devices and wraps the work in an Observable. loadDevices builds an
 * OnSubscribe that sends a "list" request, parses the JSON array reply into Device objects and
 * emits one ApiResult before completing. subscribe then runs that work on the io scheduler and
 * delivers results on the Android main thread. The constructor separately prepares an
 * AccountClient whose listener is the given view.
 */
package app.bind;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.core.ApiClient;
import app.core.ApiResult;
import app.data.Device;
import app.health.account.AccountClient;
import app.health.model.TypedHolder;
import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import app.health.view.AccountView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceListLoader {

    public static String cachedKey = "";
    public static String defaultCacheKey = "";
    public AccountClient client;

    public DeviceListLoader(Context context, AccountView view) {
        // Called only for its effect; the returned instance is discarded.
        ApiClient.getInstance();
        client = new AccountClient(context, true);
        client.listener = view;
    }

    /**
     * The synchronized lock covers only building the Observable, not the request, which runs later
     * on subscription.
     */
    public static synchronized Observable<ApiResult<List<Device>>> loadDevices() {
        return subscribe(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                Observer subscriber = (Subscriber) o;
                TypedHolder holder = ApiClient.getInstance().getRequester().requestDevice("list", null, true);
                final int responseCode = (Integer) holder.first;
                if (responseCode == 200) {
                    try {
                        JSONArray array = new JSONArray((String) holder.second);
                        int length = array.length();
                        List<Device> result = new ArrayList<>();
                        for (int i = 0; i < length; i++) {
                            JSONObject obj = array.getJSONObject(i);
                            // A "p" equal to 1 marks the primary binding, and any other value or a
                            // missing key gives false. Example: {"p":1,"id":"d1"} becomes
                            // Device("d1", true).
                            int primary = obj.optInt("p");
                            String devId = obj.optString("id");
                            result.add(new Device(devId, primary == 1));
                        }
                        subscriber.onNext(new ApiResult<>(responseCode, result));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        subscriber.onError(new Throwable("JSONException by 'getDevList'"));
                    }
                } else {
                    // Non-200 statuses emit a result with null data instead of an error.
                    subscriber.onNext(new ApiResult<>(responseCode, null));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Nothing runs until a subscriber subscribes; the request then happens on an io thread, and
     * onNext and onCompleted arrive on the main thread.
     */
    public static synchronized <T> Observable<T> subscribe(Observable.OnSubscribe<T> observer) {
        return Observable.create(observer).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }
}
