package app.core.shared.main.modules.journal.listener;

import android.view.View;
import android.widget.Toast;

import app.api.ApiUrls;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.selrelor.ui.MySelreLor;

/**
 * Sends the typed entry with its attachments as a new journal entry. With nothing typed or
 * attached, nothing is sent and the user is told to write something.
 */
public class SendOrMicClickListener implements View.OnClickListener {

    public final MySelreLor activity;

    public SendOrMicClickListener(MySelreLor activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.enabled) {
            AppUtils.showCustomToast(activity, activity.getString(R.string.health_journal_write_something), Toast.LENGTH_SHORT);
            return;
        }
        AppUtils.hideKeyboard(activity);
        activity.imageAdapter.requestType = 1;
        activity.imageAdapter.makeRequest(ApiUrls.addDailyLogsUrl,
                new String[]{"token", "message", "attachmentIds", "tz"},
                new String[]{PreferenceStore.getUserAuthToken(activity), activity.messageEditText.getText().toString().trim(),
                        activity.imageAdapter.attachmentIds(), AppUtils.getTimeZoneId()});
    }
}
