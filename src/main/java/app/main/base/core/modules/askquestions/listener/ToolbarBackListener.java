package app.main.base.core.modules.askquestions.listener;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.askquestions.ui.AskNewQuestion;

/**
 * The title bar's back arrow on the question form: the same as the back key (attachments are
 * confirmed before they are dropped).
 */
public class ToolbarBackListener implements ToolbarHelper.ActivityCallback {
    public final AskNewQuestion activity;

    public ToolbarBackListener(AskNewQuestion activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.handleBack();
    }
}
