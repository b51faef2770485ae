/*
 * Writes the chosen country's display name into the page's country field when the user picks an
 * item; the id kept as the item's object is not read here.
 */
package app.jalsalio.healthprofile.edit;

import com.privonex.health.hppatient.customview.dropdown.DropDownView;
import com.privonex.health.hppatient.models.DropDownModel;

class CountrySelectListener implements DropDownView.DropDownSelectionListener {
    private final CountryLoadResponse parent;

    CountrySelectListener(CountryLoadResponse countryLoadResponse) {
        this.parent = countryLoadResponse;
    }

    @Override
    public void onItemSelected(DropDownModel dropDownModel) {

        parent.page.country.setText(dropDownModel.getText());

    }
}
