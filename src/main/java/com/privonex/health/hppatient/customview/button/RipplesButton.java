package com.privonex.health.hppatient.customview.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privonex.health.hppatient.customview.ViewAttrs;

/**
 * A button: an optional icon (android:src or setRippleImage) beside a label (android:text). It
 * takes the layout's android:text, android:textColor, android:textSize and android:src; without a
 * background or icon it is drawn as a filled rounded button with white text.
 */
public class RipplesButton extends LinearLayout {

    public ImageView imageView;
    public TextView textView;

    public RipplesButton(Context context) {
        super(context);
        init(context, null);
    }

    public RipplesButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        setFocusable(true);
        int pad = ViewAttrs.dpToPx(context, 8);
        if (!ViewAttrs.has(attrs, "padding")) {
            setPadding(pad, pad, pad, pad);
        }

        imageView = new ImageView(context);
        Drawable src = ViewAttrs.getDrawable(context, attrs, android.R.attr.src);
        imageView.setImageDrawable(src);
        imageView.setVisibility(src == null ? GONE : VISIBLE);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setDuplicateParentStateEnabled(true);
        CharSequence text = ViewAttrs.getText(context, attrs, android.R.attr.text);
        textView.setText(text);
        textView.setVisibility(text == null ? GONE : VISIBLE);
        int size = ViewAttrs.getDimension(context, attrs, android.R.attr.textSize);
        if (size > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = ViewAttrs.dpToPx(context, 4);
        addView(textView, textParams);

        ColorStateList color = ViewAttrs.getColor(context, attrs, android.R.attr.textColor);
        if (!ViewAttrs.has(attrs, "background") && src == null) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xFF1565C0);
            background.setCornerRadius(ViewAttrs.dpToPx(context, 4));
            setBackground(background);
            textView.setTextColor(color != null ? color : ColorStateList.valueOf(0xFFFFFFFF));
        } else if (color != null) {
            textView.setTextColor(color);
        }
    }

    public TextView getTextView() {
        return textView;
    }

    public void setText(CharSequence text) {
        textView.setText(text);
        textView.setVisibility(VISIBLE);
    }

    public void setText(int resId) {
        setText(getContext().getText(resId));
    }

    public CharSequence getText() {
        return textView.getText();
    }

    /**
     * Shows the drawable resource as the button's icon.
     */
    public void setRippleImage(int resId) {
        imageView.setImageResource(resId);
        imageView.setVisibility(VISIBLE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        imageView.setEnabled(enabled);
        textView.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }

    /**
     * A click on the button; it is set with setOnClickListener.
     */
    public interface OnRippleClickListener extends View.OnClickListener {
    }
}
