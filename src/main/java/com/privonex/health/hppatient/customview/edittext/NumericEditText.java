package com.privonex.health.hppatient.customview.edittext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;

import com.privonex.health.hppatient.customview.ViewAttrs;

import app.view.edittext.NumericEditTextDrawable;

/**
 * An underlined number field (decimal input unless the layout gives an inputType), with the same
 * error display as FloatingEditText.
 */
public class NumericEditText extends FloatingEditText {

    public NumericEditText(Context context) {
        super(context);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    public NumericEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!ViewAttrs.has(attrs, "inputType")) {
            setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
    }

    @Override
    protected Drawable createLineDrawable() {
        return new NumericEditTextDrawable(this);
    }
}
