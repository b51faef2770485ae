package app.main.base.core.modules.askquestions.listener;

import com.privonex.health.hppatient.customview.radiobutton.RadioButtonCustom;
import com.privonex.health.hppatient.modules.askquestions.ui.AskNewQuestion;

/**
 * The sex of the person the question is for: intersex ("3").
 */
public class IntersexCheckedChangeListener implements RadioButtonCustom.OnCheckedChangeListener {
    public final AskNewQuestion activity;

    public IntersexCheckedChangeListener(AskNewQuestion activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        if (!isChecked) {
            // a tap on the chosen option keeps it chosen
            activity.intersexRadio.setChecked(true);
            return;
        }
        activity.selectedGender = "3";
        activity.maleRadio.setChecked(false);
        activity.femaleRadio.setChecked(false);
    }
}
