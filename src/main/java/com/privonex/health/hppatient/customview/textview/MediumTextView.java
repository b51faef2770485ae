package com.privonex.health.hppatient.customview.textview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Medium label in the main text colour (16sp).
 */
public class MediumTextView extends TextViewBase {

    public MediumTextView(Context context) {
        super(context);
        applyDefaults(null, 16, 0xFF212121);
    }

    public MediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyDefaults(attrs, 16, 0xFF212121);
    }
}
