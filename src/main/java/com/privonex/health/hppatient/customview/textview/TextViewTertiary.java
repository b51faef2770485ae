package com.privonex.health.hppatient.customview.textview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Label in the tertiary text colour (14sp, light grey).
 */
public class TextViewTertiary extends TextViewBase {

    public TextViewTertiary(Context context) {
        super(context);
        applyDefaults(null, 14, 0xFF9E9E9E);
    }

    public TextViewTertiary(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyDefaults(attrs, 14, 0xFF9E9E9E);
    }
}
