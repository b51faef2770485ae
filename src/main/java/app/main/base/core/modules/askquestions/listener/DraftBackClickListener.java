package app.main.base.core.modules.askquestions.listener;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.askquestions.ui.AskDraftQuestionDetailView;

/**
 * The title bar's back arrow closes the draft question.
 */
public class DraftBackClickListener implements ToolbarHelper.ActivityCallback {
    public final AskDraftQuestionDetailView activity;

    public DraftBackClickListener(AskDraftQuestionDetailView activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.finish();
    }
}
