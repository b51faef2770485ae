/*
 * Closes the autocomplete popup when its edit text loses focus.
 */
package app.view.edittext.autocomplete;

import android.view.View;

import com.privonex.health.hppatient.customview.edittext.autocompleteedittext.AutoCompleteEditText;

public class AutoCompleteFocusListener implements View.OnFocusChangeListener {
    public final AutoCompleteEditText editText;

    public AutoCompleteFocusListener(AutoCompleteEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Gaining focus does nothing, so the popup opens only through filtering.
        if (!b)
            editText.popupHelper.popupWindow.dismiss();
    }
}
