package app.main.base.core.modules.askquestions.listener;

import com.privonex.health.hppatient.customview.radiobutton.RadioButtonCustom;
import com.privonex.health.hppatient.modules.askquestions.ui.AskNewQuestion;

/**
 * "For someone else": the question is asked for another person, whose age and sex fields show.
 */
public class SomeoneCheckedChangeListener implements RadioButtonCustom.OnCheckedChangeListener {
    public final AskNewQuestion activity;

    public SomeoneCheckedChangeListener(AskNewQuestion activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        if (!isChecked) {
            // a tap on the chosen option keeps it chosen
            activity.someoneRadio.setChecked(true);
            return;
        }
        activity.selectedRelation = "other";
        activity.selfRadio.setChecked(false);
        AskNewQuestion.setNoteLayoutVisibility(activity, false);
    }
}
