package app.zenterex.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.Switch;
import android.widget.Toast;

import app.api.ApiUrls;
import app.net.request.ApiClient;
import app.util3.AppUtils;

import com.android.volley.VolleyError;
import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.zenterex.ui.EditAccountActivity;

import org.json.JSONObject;

/**
 * Switches the family account on or off at once (status ACTIVE or INACTIVE of its relation
 * record). When the server agrees, the switch, the "disabled" banner and the account's status
 * follow, and the list is told to reload.
 */
public class SwitchClickListener implements View.OnClickListener {
    public final EditAccountActivity activity;

    public SwitchClickListener(EditAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String newStatus = "ACTIVE".equals(activity.account.getStatus()) ? "INACTIVE" : "ACTIVE";
        String url = ApiUrls.relatedUserUrl + activity.account.getId();
        new ApiClient(url, false, activity.progressViewLayout).postForm(activity, new String[]{"status"}, new String[]{newStatus}, new ApiClient.ResponseCallback() {
            @Override
            public void responseSuccess(String result) {
                try {
                    JSONObject response = new JSONObject(result);
                    if (response.optBoolean("status")) {
                        activity.account.setStatus(newStatus);
                        ((Switch) activity.findViewById(R.id.switchStatus)).setChecked("ACTIVE".equals(newStatus));
                        activity.disableText.setVisibility("ACTIVE".equals(newStatus) ? View.GONE : View.VISIBLE);
                        activity.changed = true;
                        activity.setResult(Activity.RESULT_OK);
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
        });
    }
}
