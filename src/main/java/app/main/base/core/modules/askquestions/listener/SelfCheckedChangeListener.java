package app.main.base.core.modules.askquestions.listener;

import com.privonex.health.hppatient.customview.radiobutton.RadioButtonCustom;
import com.privonex.health.hppatient.modules.askquestions.ui.AskNewQuestion;

/**
 * "For myself": the question is asked for the user, and the age and sex fields hide.
 */
public class SelfCheckedChangeListener implements RadioButtonCustom.OnCheckedChangeListener {
    public final AskNewQuestion activity;

    public SelfCheckedChangeListener(AskNewQuestion activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        if (!isChecked) {
            // a tap on the chosen option keeps it chosen
            activity.selfRadio.setChecked(true);
            return;
        }
        activity.selectedRelation = "self";
        activity.someoneRadio.setChecked(false);
        AskNewQuestion.setNoteLayoutVisibility(activity, true);
    }
}
