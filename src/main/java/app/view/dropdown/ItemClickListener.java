/*
 * Handles a tap on a drop-down row: it marks the list closed, reads the picked model, and writes
 * that model's id and label into the owning listener's country fields.
 */
package app.view.dropdown;

import android.view.View;
import android.widget.AdapterView;

import app.patient.base.core.payment.CountrySelectListener;

import com.privonex.health.hppatient.customview.dropdown.materialdropdown.MaterialDownView;
import com.privonex.health.hppatient.models.DropDownModel;

import java.util.ArrayList;

public class ItemClickListener implements AdapterView.OnItemClickListener {
    public final MaterialDownView dropDown;
    public final MaterialDownView.DropDownCallback callback;
    /**
     * Raw list indexed by the adapter position, so its order must match the rows shown and every
     * element must be a DropDownModel.
     */
    public final ArrayList models;

    public ItemClickListener(MaterialDownView dropDown, MaterialDownView.DropDownCallback callback, ArrayList models) {
        this.dropDown = dropDown;
        this.callback = callback;
        this.models = models;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Choosing a row closes the list, so the shown flag is cleared here as well as in the
        // dismiss listener.
        dropDown.autoCompleteView.dropDownShown = false;
        DropDownModel model = (DropDownModel)
                models.get(position);
        // The callback must be a CountrySelectListener, or this cast throws ClassCastException.
        // Its owner is the payment screen: the pick's id and name become its country.
        CountrySelectListener listener = (CountrySelectListener) callback;
        // The model's object is cast to String; any other type throws ClassCastException before
        // the label is set.
        listener.owner.countryId = (String) model.getObject();
        listener.owner.countrySpinner.setText(model.getText().toString());
    }
}
