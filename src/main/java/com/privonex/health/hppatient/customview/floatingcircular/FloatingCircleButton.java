package com.privonex.health.hppatient.customview.floatingcircular;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.privonex.health.hppatient.customview.ViewAttrs;

/**
 * A round floating action button: a filled circle with an icon (android:src, by default a plus).
 */
public class FloatingCircleButton extends ImageButton {

    public FloatingCircleButton(Context context) {
        super(context);
        init(context, null);
    }

    public FloatingCircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (!ViewAttrs.has(attrs, "background")) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(0xFF00897B);
            setBackground(circle);
        }
        Drawable src = ViewAttrs.getDrawable(context, attrs, android.R.attr.src);
        if (src == null) {
            setImageResource(android.R.drawable.ic_input_add);
        }
        setElevation(ViewAttrs.dpToPx(context, 6));
    }
}
