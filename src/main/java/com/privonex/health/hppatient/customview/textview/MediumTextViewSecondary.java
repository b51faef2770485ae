package com.privonex.health.hppatient.customview.textview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Medium label in the secondary text colour (16sp, grey).
 */
public class MediumTextViewSecondary extends TextViewBase {

    public MediumTextViewSecondary(Context context) {
        super(context);
        applyDefaults(null, 16, 0xFF616161);
    }

    public MediumTextViewSecondary(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyDefaults(attrs, 16, 0xFF616161);
    }
}
