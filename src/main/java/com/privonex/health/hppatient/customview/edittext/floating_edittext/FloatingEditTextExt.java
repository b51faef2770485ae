package com.privonex.health.hppatient.customview.edittext.floating_edittext;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privonex.health.hppatient.customview.ViewAttrs;

/**
 * A text field with its label (android:hint) floating above it once it holds text. Errors show
 * on the field itself (EditText.setError).
 */
public class FloatingEditTextExt extends LinearLayout {

    public TextView labelView;
    public EditText editText;

    public FloatingEditTextExt(Context context) {
        super(context);
        init(context, null);
    }

    public FloatingEditTextExt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        CharSequence hint = ViewAttrs.getText(context, attrs, android.R.attr.hint);

        labelView = new TextView(context);
        labelView.setTextSize(12);
        labelView.setTextColor(0xFF757575);
        labelView.setText(hint);
        labelView.setVisibility(INVISIBLE);
        addView(labelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        editText = createEditText(context);
        editText.setHint(hint);
        CharSequence text = ViewAttrs.getText(context, attrs, android.R.attr.text);
        if (text != null) {
            editText.setText(text);
        }
        ColorStateList color = ViewAttrs.getColor(context, attrs, android.R.attr.textColor);
        if (color != null) {
            editText.setTextColor(color);
        }
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                labelView.setVisibility(s.length() > 0 ? VISIBLE : INVISIBLE);
            }
        });
        labelView.setVisibility(editText.length() > 0 ? VISIBLE : INVISIBLE);
    }

    /** A single-line field; the multi-line form gives its own. */
    protected EditText createEditText(Context context) {
        EditText field = new EditText(context);
        field.setSingleLine(true);
        return field;
    }

    public EditText getEditText() {
        return editText;
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public void setError(CharSequence error) {
        editText.setError(error);
        if (error != null) {
            editText.requestFocus();
        }
    }

    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        editText.setFocusable(focusable);
        editText.setFocusableInTouchMode(focusable);
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        editText.setOnFocusChangeListener(listener);
    }
}
