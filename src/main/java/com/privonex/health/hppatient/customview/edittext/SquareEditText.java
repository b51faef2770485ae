package com.privonex.health.hppatient.customview.edittext;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.privonex.health.hppatient.customview.ViewAttrs;

/**
 * A text field in a grey outlined box.
 */
public class SquareEditText extends EditTextBase {

    public SquareEditText(Context context) {
        super(context);
        init(null);
    }

    public SquareEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (!ViewAttrs.has(attrs, "background")) {
            setBackground(boxDrawable(getContext()));
        }
    }

    static GradientDrawable boxDrawable(Context context) {
        GradientDrawable box = new GradientDrawable();
        box.setColor(0xFFFFFFFF);
        box.setStroke(ViewAttrs.dpToPx(context, 1), 0xFFBDBDBD);
        box.setCornerRadius(ViewAttrs.dpToPx(context, 2));
        return box;
    }
}
