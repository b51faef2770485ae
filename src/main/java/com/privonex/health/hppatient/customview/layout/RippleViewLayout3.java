package com.privonex.health.hppatient.customview.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A tappable row layout (a RelativeLayout holding the row's views).
 */
public class RippleViewLayout3 extends RelativeLayout {

    public RippleViewLayout3(Context context) {
        super(context);
        setClickable(true);
    }

    public RippleViewLayout3(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    /**
     * A tap on the layout; a listener that does not override onClick does nothing.
     */
    public interface OnRippleClickListener extends View.OnClickListener {
        @Override
        default void onClick(View v) {
        }
    }
}
