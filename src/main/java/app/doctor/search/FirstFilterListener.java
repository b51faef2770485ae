/*
 * When its radio button changes, sets the specialisation button to the opposite state, and on
 * checking sets areaCode to "100" for the next search's filters field.
 */
package app.doctor.search;

import com.privonex.health.hppatient.customview.radiobutton.RadioButtonCustom;
import com.privonex.health.hppatient.modules.mydoctor.ui.SearchDoctorList;

public class FirstFilterListener implements RadioButtonCustom.OnCheckedChangeListener
{
    public final SearchDoctorList searchList;

    public FirstFilterListener(SearchDoctorList searchList)
    {
        this.searchList = searchList;
    }

    @Override
    public void onCheckedChanged(boolean isChecked)
    {
        searchList.specialisationRadioButton.setChecked(!isChecked);

        if (isChecked)
            searchList.areaCode = "100";
    }
}
