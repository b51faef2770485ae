package app.patient.main.common.modules.trackers.entry.forms.seekbar;

import com.privonex.health.hppatient.customview.radiobutton.RadioButtonCustom;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.addTrackerSeekBarWithSingleField.AddTrackerSeekBarWithSingleFieldActivity;

/** A tapped option becomes the one choice, and the seek bar shows or hides with it. */
public class RadioCheckListener implements RadioButtonCustom.OnCheckedChangeListener {
    public final AddTrackerSeekBarWithSingleFieldActivity activity;
    public final RadioButtonCustom radio;

    public RadioCheckListener(AddTrackerSeekBarWithSingleFieldActivity activity, RadioButtonCustom radio) {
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
