package app.main.base.core.modules.askquestions.listener;

import android.view.View;

import com.privonex.health.hppatient.modules.askquestions.ui.AskNewQuestion;

/**
 * A tap anywhere on the question box puts the cursor in the question text.
 */
public class ClickableLayoutListener implements View.OnClickListener {
    public final AskNewQuestion activity;

    public ClickableLayoutListener(AskNewQuestion activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reasonEditText.getEditTextCustomSquareExt().requestFocus();
    }
}
