package app.main.base.core.modules.askquestions.listener;

import com.privonex.health.hppatient.customview.radiobutton.RadioButtonCustom;
import com.privonex.health.hppatient.modules.askquestions.ui.AskNewQuestion;

/**
 * The sex of the person the question is for: female ("2").
 */
public class FemaleCheckedChangeListener implements RadioButtonCustom.OnCheckedChangeListener {
    public final AskNewQuestion activity;

    public FemaleCheckedChangeListener(AskNewQuestion activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        if (!isChecked) {
            // a tap on the chosen option keeps it chosen
            activity.femaleRadio.setChecked(true);
            return;
        }
        activity.selectedGender = "2";
        activity.maleRadio.setChecked(false);
        activity.intersexRadio.setChecked(false);
    }
}
