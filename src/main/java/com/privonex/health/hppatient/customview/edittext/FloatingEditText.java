package com.privonex.health.hppatient.customview.edittext;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import app.view.edittext.FloatingEditTextDrawable;

/**
 * A text field drawn as an underline (FloatingEditTextDrawable). In the error state the line
 * turns errorColor and the error text is drawn beneath it; the bottom padding leaves room for it.
 * valid=true means no error.
 */
public class FloatingEditText extends EditTextBase {

    public Paint paint;
    public Rect lineRect;
    public boolean valid = true;
    public boolean isErrorShown;
    public String errorText = "";
    public int normalColor = 0xFF9E9E9E;
    public int focusedColor = 0xFF1565C0;
    public int errorColor = 0xFFD32F2F;
    public int normalLineHeight = dpToPx(1);

    public FloatingEditText(Context context) {
        super(context);
        init();
    }

    public FloatingEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lineRect = new Rect();
        setBackground(createLineDrawable());
        setPadding(getPaddingLeft() == 0 ? dpToPx(4) : getPaddingLeft(), dpToPx(8),
                getPaddingRight(), dpToPx(24));
    }

    /** The underline drawable; NumericEditText gives its own. */
    protected Drawable createLineDrawable() {
        return new FloatingEditTextDrawable(this);
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * The 2dp line drawn while focused or in error, 16dp above the bottom of the canvas.
     */
    public static Rect getLineRect(FloatingEditText editText, Canvas canvas) {
        editText.lineRect.left = editText.getPaddingLeft();
        editText.lineRect.top = canvas.getHeight() - dpToPx(2) - dpToPx(16);
        editText.lineRect.right = editText.getWidth();
        editText.lineRect.bottom = canvas.getHeight() - dpToPx(16);
        return editText.lineRect;
    }

    /**
     * valid=false shows message under the line; valid=true clears the error.
     */
    public void setValidationState(boolean valid, String message) {
        this.valid = valid;
        this.isErrorShown = !valid;
        this.errorText = message == null ? "" : message;
        invalidate();
    }

    public void setErrorState(boolean valid, String message) {
        setValidationState(valid, message);
    }

    public void setValidState(boolean valid, String message) {
        setValidationState(valid, message);
    }

    public void setValidity(boolean valid, String message) {
        setValidationState(valid, message);
    }

    public void showError(boolean valid, String message) {
        setValidationState(valid, message);
    }

    /** The error text last set, or "" when valid. */
    public String getValidateMessage() {
        return valid ? "" : errorText;
    }

    /** Same as setValidationState (the sign-up listeners call it by this name). */
    public void setError(boolean valid, String message) {
        setValidationState(valid, message);
    }
}
