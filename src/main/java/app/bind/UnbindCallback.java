package app.bind;

import android.text.TextUtils;

import java.util.HashMap;

import app.core.ApiClient;
import app.core.ApiResult;
import app.health.model.TypedHolder;
import org.json.JSONException;
import org.json.JSONObject;

public final class UnbindCallback implements k.b_2.a_2 {

    public final String devId;

    public UnbindCallback(String devId) {
        this.devId = devId;
    }

    @Override
    public void d(Object o) {
        k.c_2 subscriber = (k.f_2) o;
        ApiClient client = ApiClient.getInstance();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", devId);
        TypedHolder holder = client.getRequester().request("unbind", params, true);
        final int responseCode = (Integer) holder.first;
        int bindState = 0;

        if (responseCode == 200) {
            try {
                String respBody = (String) holder.second;
                if (!(TextUtils.isEmpty(respBody))) {
                    JSONObject resultObj = new JSONObject(respBody);
                    bindState = resultObj.optInt("state");
                }
                subscriber.e(new ApiResult<>(responseCode, bindState));
            } catch (JSONException e) {
                e.printStackTrace();
                subscriber.c(new Throwable("JSONException by 'unbindDev'"));
            }
        } else {
            subscriber.e(new ApiResult<>(responseCode, null));
        }
        subscriber.d();
    }
}
