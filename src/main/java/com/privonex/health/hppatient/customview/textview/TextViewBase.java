package com.privonex.health.hppatient.customview.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * The app's plain text label. The subclasses only change the default size and colour; a size or
 * colour given in the layout wins over the default.
 */
public class TextViewBase extends TextView {

    public static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public TextViewBase(Context context) {
        super(context);
    }

    public TextViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Applies a default text size (sp) and colour unless the layout sets them. A size of 0 or a
     * colour of 0 keeps the framework default.
     */
    protected void applyDefaults(AttributeSet attrs, float sizeSp, int color) {
        if (sizeSp > 0 && (attrs == null || attrs.getAttributeValue(ANDROID_NS, "textSize") == null)) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        }
        if (color != 0 && (attrs == null || attrs.getAttributeValue(ANDROID_NS, "textColor") == null)) {
            setTextColor(color);
        }
    }
}
