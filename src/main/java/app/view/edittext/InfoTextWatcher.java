/*
 * Shows the edit text's info view only while the field is empty and hides it as soon as any text
 * is typed.
 */
package app.view.edittext;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.privonex.health.hppatient.customview.edittext.SquareEditTextExt;

public class InfoTextWatcher implements TextWatcher {

    public final SquareEditTextExt editText;

    public InfoTextWatcher(SquareEditTextExt editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        (s.length() == 0 ? editText.getTextViewInfoText() : editText.getTextViewInfoText())
                .setVisibility(s.length() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
