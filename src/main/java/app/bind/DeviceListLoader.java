package app.bind;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.core.ApiClient;
import app.core.ApiResult;
import app.data.Device;
import app.health.account.AccountClient;
import app.health.model.TypedHolder;
import app.health.view.AccountView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceListLoader {

    public static String cachedKey = "";
    public static String defaultCacheKey = "";
    public AccountClient client;

    public DeviceListLoader(Context context, AccountView view) {
        ApiClient.getInstance();
        client = new AccountClient(context, true);
        client.listener = view;
    }

    public static synchronized k.b_2<ApiResult<List<Device>>> loadDevices() {
        return subscribe(new k.b_2.a_2() {
            @Override
            public void d(Object o) {
                k.c_2 subscriber = (k.f_2) o;
                TypedHolder holder = ApiClient.getInstance().getRequester().request("list", null, true);
                final int responseCode = (Integer) holder.first;
                if (responseCode == 200) {
                    try {
                        JSONArray array = new JSONArray((String) holder.second);
                        int length = array.length();
                        List<Device> result = new ArrayList<>();
                        for (int i = 0; i < length; i++) {
                            JSONObject obj = array.getJSONObject(i);
                            int primary = obj.optInt("p");
                            String devId = obj.optString("id");
                            result.add(new Device(devId, primary == 1));
                        }
                        subscriber.e(new ApiResult<>(responseCode, result));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        subscriber.c(new Throwable("JSONException by 'getDevList'"));
                    }
                } else {
                    subscriber.e(new ApiResult<>(responseCode, null));
                }
                subscriber.d();
            }
        });
    }

    public static synchronized <T> k.b_2<T> subscribe(k.b_2.a_2<T> observer) {
        return k.b_2.h(observer).
                g(k.n.a_2.a()).
                e(k.h.b.a_2.a());
    }
}
