/*
 * Marks the drop-down as closed by clearing the shown flag on its autocomplete view whenever the
 * list is dismissed, so its open or closed state stays accurate.
 */
package app.view.dropdown;

import android.widget.AutoCompleteTextView;

import com.privonex.health.hppatient.customview.dropdown.materialdropdown.MaterialDownView;

public class DismissListener implements AutoCompleteTextView.OnDismissListener {
    public final MaterialDownView dropDown;

    public DismissListener(MaterialDownView dropDown) {
        this.dropDown = dropDown;
    }

    @Override
    public void onDismiss() {
        dropDown.autoCompleteView.dropDownShown = false;
    }
}
