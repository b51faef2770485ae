package com.privonex.health.hppatient.customview.dropdown;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's drop-down, as DropDownView.
 */
public class AppDropDownView extends DropDownView {

    public AppDropDownView(Context context) {
        super(context);
    }

    public AppDropDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
