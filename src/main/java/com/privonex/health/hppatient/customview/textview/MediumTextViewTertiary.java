package com.privonex.health.hppatient.customview.textview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Medium label in the tertiary text colour (16sp, light grey).
 */
public class MediumTextViewTertiary extends TextViewBase {

    public MediumTextViewTertiary(Context context) {
        super(context);
        applyDefaults(null, 16, 0xFF9E9E9E);
    }

    public MediumTextViewTertiary(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyDefaults(attrs, 16, 0xFF9E9E9E);
    }
}
