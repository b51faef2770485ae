package com.privonex.health.hppatient.customview.textview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Small secondary label (12sp, grey).
 */
public class SmallTextView extends TextViewBase {

    public SmallTextView(Context context) {
        super(context);
        applyDefaults(null, 12, 0xFF616161);
    }

    public SmallTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyDefaults(attrs, 12, 0xFF616161);
    }
}
