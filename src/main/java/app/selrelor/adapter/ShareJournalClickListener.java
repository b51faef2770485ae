/*
 * Shares a row's text through AppUtils.shareText when its share control is tapped, using two app
 * strings joined by a space as the subject.
 */
package app.selrelor.adapter;

import android.view.View;

import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.selrelor.model.SelreLorModel;

public class ShareJournalClickListener implements View.OnClickListener {

    public final SelreLorAdapter adapter;
    public final SelreLorModel model;

    public ShareJournalClickListener(SelreLorAdapter adapter, SelreLorModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        String subject = adapter.activity.getResources().getString(R.string.Health_journal_from_Continuous_Care)
                + " " + adapter.activity.getResources().getString(R.string.app_name_cc);
        // For message "Felt fine", created "D" and time "T", the body is "Felt fine", a newline,
        // then "On D at T".
        String message = model.getMessageText() + "\nOn " + model.getDateCreated() + " at " + model.getTime();
        AppUtils.shareText(adapter.activity, subject, message);
    }

}
