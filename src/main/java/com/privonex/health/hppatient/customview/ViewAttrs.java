package com.privonex.health.hppatient.customview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * Reads single android: attributes (text, src, textColor ...) from a layout's AttributeSet, for
 * the compound views that pass them on to the child views they build.
 */
public final class ViewAttrs {

    private ViewAttrs() {
    }

    public static CharSequence getText(Context context, AttributeSet attrs, int attr) {
        if (attrs == null) {
            return null;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
        try {
            return a.getText(0);
        } finally {
            a.recycle();
        }
    }

    public static Drawable getDrawable(Context context, AttributeSet attrs, int attr) {
        if (attrs == null) {
            return null;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
        try {
            return a.getDrawable(0);
        } finally {
            a.recycle();
        }
    }

    public static ColorStateList getColor(Context context, AttributeSet attrs, int attr) {
        if (attrs == null) {
            return null;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
        try {
            return a.getColorStateList(0);
        } finally {
            a.recycle();
        }
    }

    /** A dimension in pixels, or -1 when the layout does not give one. */
    public static int getDimension(Context context, AttributeSet attrs, int attr) {
        if (attrs == null) {
            return -1;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
        try {
            return a.getDimensionPixelSize(0, -1);
        } finally {
            a.recycle();
        }
    }

    public static boolean has(AttributeSet attrs, String name) {
        return attrs != null && attrs.getAttributeValue("http://schemas.android.com/apk/res/android", name) != null;
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
