/*
 * Keeps this radio button and nameRadioButton opposite, and sets filterCode to "010" when this one
 * becomes checked.
 */
package app.selectdoctor.listeners;

import com.privonex.health.hppatient.customview.radiobutton.RadioButtonCustom;
import com.privonex.health.hppatient.modules.selectdoctor.ui.SelectDoctorMainList;

public class VideoRadioListener implements RadioButtonCustom.OnCheckedChangeListener {
    public final SelectDoctorMainList activity;

    public VideoRadioListener(SelectDoctorMainList selectDoctorMainList) {
        this.activity = selectDoctorMainList;
    }

    @Override
    public void onCheckedChanged(boolean checked) {
        // Unchecking this one checks nameRadioButton and leaves filterCode unchanged.
        this.activity.nameRadioButton.setChecked(!checked);
        if (checked) {
            this.activity.filterCode = "010";
        }
    }
}
