package app.brivavio.entry;

import com.privonex.health.hppatient.customview.radiobutton.RadioButtonCustom;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.addTrackerChoiceWithSingleField.AddTrackerChoiceWithSingleFieldActivity;

/** A tapped option becomes the one choice, and the value field shows or hides with it. */
public class RadioCheckedListener implements RadioButtonCustom.OnCheckedChangeListener {
    public final AddTrackerChoiceWithSingleFieldActivity activity;
    public final RadioButtonCustom radio;

    public RadioCheckedListener(AddTrackerChoiceWithSingleFieldActivity activity, RadioButtonCustom radio) {
        this.activity = activity;
        this.radio = radio;
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        if (isChecked && radio.getTag() != null) {
            activity.selectRadio(radio, true);
        }
    }
}
