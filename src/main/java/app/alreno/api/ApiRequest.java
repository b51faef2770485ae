package app.alreno.api;

import com.android.volley.VolleyError;
import com.privonex.health.hppatient.controller.BaseActivity;

import org.json.JSONObject;

import app.api.ApiUrls;
import app.net.request.ApiClient;
import app.prefs.PreferenceStore;
import app.taltevia.model.AlreNoItem;

/**
 * The health network's actions on an item or a node, each a form POST with the user's token:
 * like or unlike, repost, the view of an item (report), follow or unfollow. The server's answer
 * goes to callback: onSuccess when its status is true, else onFailure.
 */
public class ApiRequest {

    public interface FollowRequestCallback {
        void onSuccess(String msg);

        void onFailure(String msg);
    }

    public final BaseActivity activity;
    public FollowRequestCallback callback;

    public ApiRequest(BaseActivity activity) {
        this.activity = activity;
    }

    /** Likes the item, or takes the like back when it is liked already. */
    public void like(boolean liked, String itemId, String type, String from) {
        send(liked ? ApiUrls.unlikeItemUrl : ApiUrls.likeItemUrl, new String[]{"itemId", "type", "from"}, new String[]{itemId, type, from});
    }

    public void repost(String itemId, AlreNoItem item, String from) {
        send(ApiUrls.shareItemUrl, new String[]{"itemId", "type", "from"}, new String[]{itemId, item.itemType, from});
    }

    /** Tells the server the item was opened. */
    public void report(String itemId) {
        send(ApiUrls.viewItemUrl, new String[]{"itemId"}, new String[]{itemId});
    }

    /** action is "FOLLOW" or "UN_FOLLOW". */
    public void follow(String nodeId, String action) {
        send("FOLLOW".equalsIgnoreCase(action) ? ApiUrls.followNodeUrl : ApiUrls.unfollowNodeUrl, new String[]{"nodeId"}, new String[]{nodeId});
    }

    public void send(String url, String[] keys, String[] values) {
        String[] names = new String[keys.length + 1];
        String[] texts = new String[values.length + 1];
        System.arraycopy(keys, 0, names, 0, keys.length);
        System.arraycopy(values, 0, texts, 0, values.length);
        names[keys.length] = "token";
        texts[values.length] = PreferenceStore.getUserAuthToken(activity);
        new ApiClient(url, false, activity.getProgressViewLayout()).postForm(activity, names, texts, new ApiClient.ResponseCallback() {
            @Override
            public void responseSuccess(String result) {
                if (callback == null) {
                    return;
                }
                try {
                    JSONObject reply = new JSONObject(result);
                    if (reply.optBoolean("status")) {
                        callback.onSuccess(reply.optString("msg"));
                    } else {
                        callback.onFailure(reply.optString("err"));
                    }
                } catch (Exception e) {
                    callback.onFailure(e.getMessage());
                }
            }

            @Override
            public void responseFailure(VolleyError error) {
                if (callback != null) {
                    callback.onFailure(error == null ? "" : String.valueOf(error.getMessage()));
                }
            }
        });
    }
}
