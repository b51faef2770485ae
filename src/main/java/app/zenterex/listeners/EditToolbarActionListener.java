package app.zenterex.listeners;

import android.view.View;
import android.widget.Toast;

import app.api.ApiUrls;
import app.net.request.ApiClient;
import app.toolbar.ToolbarHelper;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.zenterex.ui.EditAccountActivity;


/**
 * Title bar of the edit-family-member screen: back closes it (with RESULT_OK when the account was
 * switched on or off meanwhile), the save icon sends the relation, its note for OTHER and a new
 * password when one was typed. On success the screen closes with RESULT_OK so the list reloads; a
 * refusal shows the server's message.
 */
public class EditToolbarActionListener implements ToolbarHelper.ActivityCallback {
    public final EditAccountActivity activity;

    public EditToolbarActionListener(EditAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.finish();
    }

    @Override
    public void onSubmit() {
        AppUtils.hideKeyboard(activity);
        if ("NA".equals(activity.relationCode)) {
            AppUtils.showCustomToast(activity, activity.getString(R.string.fa_choose_relation), Toast.LENGTH_SHORT);
            return;
        }
        String note = activity.otherEdit.getVisibility() == View.VISIBLE ? activity.otherEdit.getText().toString().trim() : "";
        String url = ApiUrls.relatedUserUrl + activity.account.getId();
        String[] keys = {"relationshipType", "note", "password"};
        String[] values = {activity.relationCode, note, activity.passwordEdit.getText().toString()};
        new ApiClient(url, false, activity.progressViewLayout).postForm(activity, keys, values, new AccountSavedCallback(activity));
    }
}
