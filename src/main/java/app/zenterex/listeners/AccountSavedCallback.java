package app.zenterex.listeners;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONObject;

import app.net.request.ApiClient;
import app.util3.AppUtils;

/**
 * The server's answer to saving a family account (added or edited): on success the form closes
 * with RESULT_OK so the list reloads; otherwise the server's message is shown.
 */
public class AccountSavedCallback implements ApiClient.ResponseCallback {

    public final Activity activity;

    public AccountSavedCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void responseSuccess(String result) {
        try {
            JSONObject response = new JSONObject(result);
            if (response.optBoolean("status")) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                AppUtils.showCustomToast(activity, response.optString("err"), Toast.LENGTH_SHORT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void responseFailure(VolleyError error) {
    }
}
