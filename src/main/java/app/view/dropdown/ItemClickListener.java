package app.view.dropdown;

import android.view.View;
import android.widget.AdapterView;

import app.listener.CountrySelectListener;

import com.privonex.health.hppatient.customview.dropdown.materialdropdown.MaterialDownView;
import com.privonex.health.hppatient.models.DropDownModel;

import java.util.ArrayList;

/**
 * Handles a pick from the dropdown: marks the list as closed, then copies the chosen model's value
 * and label into the owning view.
 */
public class ItemClickListener implements AdapterView.OnItemClickListener {
    public final MaterialDownView dropDown;
    public final MaterialDownView.DropDownCallback callback;
    public final ArrayList models;

    public ItemClickListener(MaterialDownView dropDown, MaterialDownView.DropDownCallback callback, ArrayList models) {
        this.dropDown = dropDown;
        this.callback = callback;
        this.models = models;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list closes after an item click, so the shown flag is cleared to stay in step with
        // it.
        dropDown.autoCompleteView.dropDownShown = false;
        // position indexes models directly, so models must hold DropDownModel entries in the
        // adapter's order.
        DropDownModel model = (DropDownModel)
                models.get(position);
        // The callback must be a CountrySelectListener, or this cast throws ClassCastException.
        CountrySelectListener listener = (CountrySelectListener) callback;
        if (listener.owner.this$0.editText.getText().equals("")) {
            listener.owner.this$0.editText.setText("");
        }
        // getObject() must return a String or null, or this cast throws.
        listener.owner.this$0.selectedValue = (String) model.getObject();
        listener.owner.this$0.textViewSelection.setText(model.getText().toString());
    }
}
