package com.privonex.health.hppatient.customview.textview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A dialog's text button (OK, Cancel ...): 15sp, blue, clickable.
 */
public class DialogOkCancelTextView extends TextViewBase {

    public DialogOkCancelTextView(Context context) {
        super(context);
        applyDefaults(null, 15, 0xFF1565C0);
        setClickable(true);
    }

    public DialogOkCancelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyDefaults(attrs, 15, 0xFF1565C0);
        setClickable(true);
    }
}
