package com.privonex.health.hppatient.customview.textview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Medium label in the third text colour (14sp, dark grey).
 */
public class MediumTextViewTertiary extends TextViewBase {

    public MediumTextViewTertiary(Context context) {
        super(context);
        applyDefaults(null, 14, 0xFF424242);
    }

    public MediumTextViewTertiary(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyDefaults(attrs, 14, 0xFF424242);
    }
}
