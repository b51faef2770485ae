package com.privonex.health.hppatient.customview.radiobutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.privonex.health.hppatient.customview.ViewAttrs;

/**
 * A radio mark with a label (android:text). A tap toggles the check state and tells the listener;
 * setChecked only changes the state, without calling the listener.
 */
public class RadioButtonCustom extends LinearLayout implements View.OnClickListener {

    public RadioButton radioButton;
    public TextView textView;
    public boolean checked;
    public OnCheckedChangeListener listener;

    public RadioButtonCustom(Context context) {
        super(context);
        init(context, null);
    }

    public RadioButtonCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);

        radioButton = new RadioButton(context);
        radioButton.setClickable(false);
        radioButton.setFocusable(false);
        addView(radioButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        textView = new TextView(context);
        textView.setText(ViewAttrs.getText(context, attrs, android.R.attr.text));
        ColorStateList color = ViewAttrs.getColor(context, attrs, android.R.attr.textColor);
        if (color != null) {
            textView.setTextColor(color);
        }
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        super.setOnClickListener(this);
        setChecked(false);
    }

    @Override
    public void onClick(View v) {
        setChecked(!checked);
        if (listener != null) {
            listener.onCheckedChanged(checked);
        }
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        radioButton.setChecked(checked);
    }

    public boolean getChecked() {
        return checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Told the new state after a tap.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }

    /**
     * The same callback under the name onCheckChanged.
     */
    public interface OnCheckChangeListener extends OnCheckedChangeListener {
        void onCheckChanged(boolean isChecked);

        @Override
        default void onCheckedChanged(boolean isChecked) {
            onCheckChanged(isChecked);
        }
    }

    /**
     * The same callback under the name onChecked.
     */
    public interface OnCheckedListener extends OnCheckedChangeListener {
        void onChecked(boolean isChecked);

        @Override
        default void onCheckedChanged(boolean isChecked) {
            onChecked(isChecked);
        }
    }
}
