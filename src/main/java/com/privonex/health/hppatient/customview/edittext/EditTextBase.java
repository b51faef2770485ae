package com.privonex.health.hppatient.customview.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The app's plain text field.
 */
public class EditTextBase extends EditText {

    public EditTextBase(Context context) {
        super(context);
    }

    public EditTextBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
