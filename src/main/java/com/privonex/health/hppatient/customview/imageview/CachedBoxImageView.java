package com.privonex.health.hppatient.customview.imageview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.privonex.health.hppatient.customview.ViewAttrs;

/**
 * A CachedImageView in a thin grey box.
 */
public class CachedBoxImageView extends CachedImageView {

    public CachedBoxImageView(Context context) {
        super(context);
        box(null);
    }

    public CachedBoxImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        box(attrs);
    }

    private void box(AttributeSet attrs) {
        if (!ViewAttrs.has(attrs, "background")) {
            GradientDrawable border = new GradientDrawable();
            border.setStroke(ViewAttrs.dpToPx(getContext(), 1), 0xFFE0E0E0);
            setBackground(border);
            int pad = ViewAttrs.dpToPx(getContext(), 1);
            setPadding(pad, pad, pad, pad);
        }
    }
}
