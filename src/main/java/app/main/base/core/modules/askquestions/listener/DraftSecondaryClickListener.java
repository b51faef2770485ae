package app.main.base.core.modules.askquestions.listener;

import android.view.View;

import app.api.ApiUrls;
import app.askquestions.api.AskQuestionApi;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.modules.askquestions.ui.AskDraftQuestionDetailView;

/**
 * Discard: the server drops the draft question and the screen closes.
 */
public class DraftSecondaryClickListener implements RipplesButton.OnRippleClickListener {
    public final AskDraftQuestionDetailView activity;

    public DraftSecondaryClickListener(AskDraftQuestionDetailView activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new AskQuestionApi(activity).call(ApiUrls.discardDraftQuestionUrl, R.string.ask_question_draft_discarded, new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        }, null);
    }
}
