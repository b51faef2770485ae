package app.zenterex.listeners;

import android.view.View;
import android.widget.Toast;

import app.api.ApiUrls;
import app.net.request.ApiClient;
import app.prefs.PreferenceStore;
import app.toolbar.ToolbarHelper;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.zenterex.ui.AddAccountActivity;


/**
 * Title bar of the add-family-member screen: back closes it, the save icon sends the new member
 * (names, date of birth dd-MM-yyyy, gender, relation with its note for OTHER, password and the
 * uploaded picture) to the signed-in account's family list. On success the screen closes with
 * RESULT_OK so the list reloads; a refusal shows the server's message.
 */
public class ToolbarActionListener implements ToolbarHelper.ActivityCallback {
    public final AddAccountActivity activity;

    public ToolbarActionListener(AddAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.finish();
    }

    @Override
    public void onSubmit() {
        AppUtils.hideKeyboard(activity);
        activity.firstName = activity.firstNameEdit.getText().toString().trim();
        activity.lastName = activity.lastNameEdit.getText().toString().trim();
        String dob = activity.dobEdit.getText().toString().trim();
        if (activity.firstName.isEmpty() || activity.lastName.isEmpty()) {
            AppUtils.showCustomToast(activity, activity.getString(R.string.fa_enter_name), Toast.LENGTH_SHORT);
            return;
        }
        if (dob.isEmpty()) {
            AppUtils.showCustomToast(activity, activity.getString(R.string.fa_enter_dob), Toast.LENGTH_SHORT);
            return;
        }
        if ("NA".equals(activity.relationCode)) {
            AppUtils.showCustomToast(activity, activity.getString(R.string.fa_choose_relation), Toast.LENGTH_SHORT);
            return;
        }
        if (!activity.termsCheckBox.isChecked()) {
            AppUtils.showCustomToast(activity, activity.getString(R.string.fa_accept_consent), Toast.LENGTH_SHORT);
            return;
        }
        String note = activity.otherEdit.getVisibility() == View.VISIBLE ? activity.otherEdit.getText().toString().trim() : "";
        String profileIcon = activity.imageChanged && activity.imageView.imageUrl != null ? activity.imageView.imageUrl : "";

        String url = ApiUrls.relatedUserUrl + PreferenceStore.getOrganizationUuid(activity) + "/" + PreferenceStore.getUserUuid(activity);
        String[] keys = {"firstName", "lastName", "dateOfBirth", "gender", "relationshipType", "note", "password", "profileIcon"};
        String[] values = {activity.firstName, activity.lastName, dob, activity.genderCode, activity.relationCode, note,
                activity.passwordEdit.getText().toString(), profileIcon};
        new ApiClient(url, false, activity.progressViewLayout).postForm(activity, keys, values, new AccountSavedCallback(activity));
    }
}
