/*
 * Feeds typed text into the autocomplete adapter's filter and records that the user has edited the
 * field. Filtering runs only on every other text change, because a shared flag on the edit text
 * toggles after each call.
 */
package app.view.edittext.autocomplete;

import android.text.Editable;
import android.text.TextWatcher;

import com.privonex.health.hppatient.customview.edittext.autocompleteedittext.AutoCompleteEditText;

public class AutoCompleteTextWatcher implements TextWatcher {

    public final AutoCompleteEditText editText;

    public AutoCompleteTextWatcher(AutoCompleteEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1,
                                  int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        try {
            if (editText.filterEnabled) {
                // Filters only while filterEnabled is set; the flip below then skips the next
                // change.
                editText.adapter.filter(charSequence.toString());
                // Once set, textEdited is never cleared here.
                if (!editText.textEdited)
                    editText.textEdited = true;
            }

            // Toggles on each change, e.g. true filters then becomes false, and the next change
            // only flips it back. If filter throws, this line is skipped and the flag keeps its
            // value.
            editText.filterEnabled = !editText.filterEnabled;
        } catch (Exception ignored) {
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
