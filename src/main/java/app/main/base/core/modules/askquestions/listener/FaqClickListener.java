package app.main.base.core.modules.askquestions.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.askquestions.ui.AskNewQuestion;

/**
 * The FAQ link opens the questions FAQ page in the browser.
 */
public class FaqClickListener implements View.OnClickListener {
    public final AskNewQuestion activity;

    public FaqClickListener(AskNewQuestion activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.ask_question_faq_url))));
    }
}
