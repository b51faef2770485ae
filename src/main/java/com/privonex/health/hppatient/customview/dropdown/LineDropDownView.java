package com.privonex.health.hppatient.customview.dropdown;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A DropDownView whose dropDownTrigger (the view itself) a caller may give its own click
 * listener, to open its own list.
 */
public class LineDropDownView extends DropDownView {

    public View dropDownTrigger;

    public LineDropDownView(Context context) {
        super(context);
        dropDownTrigger = this;
    }

    public LineDropDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dropDownTrigger = this;
    }
}
