package com.privonex.health.hppatient.customview.edittext.floating_edittext;

import android.content.Context;
import android.util.AttributeSet;

import com.privonex.health.hppatient.customview.edittext.FloatingEditText;

/**
 * An underlined text field, as FloatingEditText.
 */
public class FloatingLineEditText extends FloatingEditText {

    public FloatingLineEditText(Context context) {
        super(context);
    }

    public FloatingLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
