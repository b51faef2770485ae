/*
 * Keeps the clinic radio button and specialisationRadioButton opposite, and selects filter code
 * "100" when this one is checked.
 */
package app.selectdoctor.listeners;

import com.privonex.health.hppatient.customview.radiobutton.RadioButtonCustom;
import com.privonex.health.hppatient.modules.selectdoctor.ui.SelectDoctorMainList;

public class ClinicRadioListener implements RadioButtonCustom.OnCheckedChangeListener {
    public final SelectDoctorMainList activity;

    public ClinicRadioListener(SelectDoctorMainList selectDoctorMainList) {
        this.activity = selectDoctorMainList;
    }

    @Override
    public void onCheckedChanged(boolean checked) {
        // Unchecking this one checks the other and leaves filterCode unchanged.
        this.activity.specialisationRadioButton.setChecked(!checked);
        if (checked) {
            this.activity.filterCode = "100";
        }
    }
}
