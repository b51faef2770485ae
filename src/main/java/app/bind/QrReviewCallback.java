package app.bind;

import java.util.HashMap;

import app.core.ApiClient;
import app.core.ApiResult;
import app.health.model.TypedHolder;
import org.json.JSONException;
import org.json.JSONObject;

public final class QrReviewCallback implements k.b_2.a_2 {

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
    public void d(Object o) {
        k.c_2 subscriber = (k.f_2) o;
        ApiClient client = ApiClient.getInstance();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        TypedHolder holder = client.getRequester().request("qr_review", params, true);

        final int responseCode = (Integer) holder.first;
        if (responseCode == 200) {
            String respBody = (String) holder.second;
            try {
                JSONObject result = new JSONObject(respBody);
                String acc = result.optString("ak", "");
                String qr = result.optString("qr", "");
                subscriber.e(new ApiResult<String[]>(responseCode, new String[]{acc, qr}));
            } catch (JSONException e) {
                subscriber.c(e);
            }
        } else {
            subscriber.e(new ApiResult<String[]>(responseCode, null));
        }
        subscriber.d();
    }
}
