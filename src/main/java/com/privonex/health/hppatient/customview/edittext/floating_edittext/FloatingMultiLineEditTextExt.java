package com.privonex.health.hppatient.customview.edittext.floating_edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

/**
 * The multi-line form of FloatingEditTextExt.
 */
public class FloatingMultiLineEditTextExt extends FloatingEditTextExt {

    public FloatingMultiLineEditTextExt(Context context) {
        super(context);
    }

    public FloatingMultiLineEditTextExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected EditText createEditText(Context context) {
        EditText field = new EditText(context);
        field.setSingleLine(false);
        field.setMinLines(2);
        field.setGravity(Gravity.TOP | Gravity.START);
        return field;
    }
}
