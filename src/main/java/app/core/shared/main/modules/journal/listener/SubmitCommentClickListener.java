package app.core.shared.main.modules.journal.listener;

import android.view.View;
import android.widget.Toast;

import app.api.ApiUrls;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.selrelor.ui.MySelreLorEdit;

/** Saves the edited comment with its attachments; an emptied comment is not sent. */
public class SubmitCommentClickListener implements View.OnClickListener {

    public final MySelreLorEdit activity;

    public SubmitCommentClickListener(MySelreLorEdit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String text = activity.commentEditText.getText().toString().trim();
        if (text.isEmpty()) {
            AppUtils.showCustomToast(activity, activity.getString(R.string.health_journal_write_something), Toast.LENGTH_SHORT);
            return;
        }
        AppUtils.hideKeyboard(activity);
        activity.imageAdapter.requestType = 2;
        activity.imageAdapter.makeRequest(ApiUrls.saveEditedDailyLogsUrl,
                new String[]{"token", "commentId", "message", "attachmentIds", "tz"},
                new String[]{PreferenceStore.getUserAuthToken(activity), activity.journalModel.getCommentID(), text,
                        activity.imageAdapter.attachmentIds(), AppUtils.getTimeZoneId()});
    }
}
