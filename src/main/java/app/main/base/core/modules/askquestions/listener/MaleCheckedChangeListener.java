package app.main.base.core.modules.askquestions.listener;

import com.privonex.health.hppatient.customview.radiobutton.RadioButtonCustom;
import com.privonex.health.hppatient.modules.askquestions.ui.AskNewQuestion;

/**
 * The sex of the person the question is for: male ("1").
 */
public class MaleCheckedChangeListener implements RadioButtonCustom.OnCheckedChangeListener {
    public final AskNewQuestion activity;

    public MaleCheckedChangeListener(AskNewQuestion activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        if (!isChecked) {
            // a tap on the chosen option keeps it chosen
            activity.maleRadio.setChecked(true);
            return;
        }
        activity.selectedGender = "1";
        activity.femaleRadio.setChecked(false);
        activity.intersexRadio.setChecked(false);
    }
}
