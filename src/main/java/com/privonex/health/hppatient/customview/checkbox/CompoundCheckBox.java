package com.privonex.health.hppatient.customview.checkbox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * The app's check box (a label with a tick box).
 */
public class CompoundCheckBox extends CheckBox {

    public CompoundCheckBox(Context context) {
        super(context);
    }

    public CompoundCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
