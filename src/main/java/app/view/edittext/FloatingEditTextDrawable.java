/*
 * Draws the underline and, when invalid, the error message for a floating-label edit text, using
 * that view's own paint, colours, line rectangle and error text. The view's valid and focus state
 * pick between three looks: focused line, normal line, or error line with text. Alpha and colour
 * filter go to the view's shared paint, so they affect everything drawn with it.
 */
package app.view.edittext;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.text.StringUtils2;

import com.privonex.health.hppatient.customview.edittext.FloatingEditText;

public class FloatingEditTextDrawable extends Drawable {
    public final FloatingEditText editText;

    public FloatingEditTextDrawable(FloatingEditText editText) {
        this.editText = editText;
    }

    @Override
    public void draw(Canvas canvas) {
        // Valid state draws only the underline; its colour and rectangle depend on focus.
        if (editText.valid) {
            Rect rect;
            if (editText.isFocused()) {
                rect = FloatingEditText.getLineRect(editText, canvas);
                editText.paint.setColor(editText.focusedColor);
            } else {
                // The unfocused line is rebuilt on each draw from the current canvas height, so it
                // follows size changes. If dpToPx(16) gives 32 on a 120 px canvas with
                // normalLineHeight 2, top is 86 and bottom is 88.
                editText.lineRect.left = editText.getPaddingLeft();
                editText.lineRect.top = canvas.getHeight() - editText.normalLineHeight -
                        FloatingEditText.dpToPx(16);
                editText.lineRect.right = editText.getWidth();
                editText.lineRect.bottom = canvas.getHeight() - FloatingEditText.dpToPx(16);
                rect = editText.lineRect;
                editText.paint.setColor(editText.normalColor);
            }
            canvas.drawRect(rect, editText.paint);
        } else {
            // error state: underline plus error text below it
            final Rect rect = FloatingEditText.getLineRect(editText, canvas);
            editText.paint.setColor(editText.errorColor);
            canvas.drawRect(rect, editText.paint);
            editText.paint.setColor(editText.errorColor);
            // Error text is drawn at 10dp, and this size stays set on the shared paint after the
            // draw.
            editText.paint.setTextSize(FloatingEditText.dpToPx(10));

            float textX = editText.getCompoundPaddingLeft();
            // The baseline is derived from 16dp, the font's top metric, 2 and the line's bottom,
            // which places the text below the error line.
            float textY = StringUtils2.subtractDivideAdd(FloatingEditText.dpToPx(16),
                    editText.paint.getFontMetricsInt()
                            .top,
                    2, rect.bottom);
            canvas.drawText(editText.errorText, textX, textY, editText.paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        editText.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        editText.paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reports the drawable as transparent, so the framework does not treat it as covering what
        // lies behind it.
        return PixelFormat.TRANSPARENT;
    }
}
