package com.privonex.health.hppatient.customview.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privonex.health.hppatient.customview.ViewAttrs;

import app.view.edittext.InfoTextWatcher;
import app.view.edittext.ScrollTouchListener;

/**
 * A boxed multi-line field with an info text (android:hint) under it that shows only while the
 * field is empty. The field scrolls its own text when it is taller than the box.
 */
public class SquareEditTextExt extends LinearLayout {

    public EditTextBase editText;
    public TextView infoText;

    public SquareEditTextExt(Context context) {
        super(context);
        init(context, null);
    }

    public SquareEditTextExt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        editText = new EditTextBase(context);
        editText.setBackground(SquareEditText.boxDrawable(context));
        editText.setMinLines(3);
        editText.setGravity(android.view.Gravity.TOP | android.view.Gravity.START);
        int pad = ViewAttrs.dpToPx(context, 8);
        editText.setPadding(pad, pad, pad, pad);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        infoText = new TextView(context);
        infoText.setTextColor(0xFF9E9E9E);
        infoText.setText(ViewAttrs.getText(context, attrs, android.R.attr.hint));
        addView(infoText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        editText.addTextChangedListener(new InfoTextWatcher(this));
        editText.setOnTouchListener(new ScrollTouchListener(this));
    }

    public TextView getTextViewInfoText() {
        return infoText;
    }

    public EditText getEditTextCustomSquareExt() {
        return editText;
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public String getText() {
        return editText.getText().toString();
    }

    @Override
    public boolean requestFocus(int direction, android.graphics.Rect previouslyFocusedRect) {
        return editText.requestFocus(direction, previouslyFocusedRect);
    }
}
