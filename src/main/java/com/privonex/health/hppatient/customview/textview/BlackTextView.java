package com.privonex.health.hppatient.customview.textview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Label in black (14sp).
 */
public class BlackTextView extends TextViewBase {

    public BlackTextView(Context context) {
        super(context);
        applyDefaults(null, 14, 0xFF000000);
    }

    public BlackTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyDefaults(attrs, 14, 0xFF000000);
    }
}
