package com.privonex.health.hppatient.customview.dropdown;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privonex.health.hppatient.customview.ViewAttrs;
import com.privonex.health.hppatient.models.DropDownModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down: the chosen text with an arrow. A tap lists the items (DropDownModel texts) in a
 * dialog; picking one shows its text and tells the listener. With no items a tap does nothing.
 */
public class DropDownView extends LinearLayout implements View.OnClickListener {

    public Context context;
    public TextView textView;
    public ImageView dropIcon;
    public List<DropDownModel> items = new ArrayList<DropDownModel>();
    public DropDownSelectionListener listener;

    public DropDownView(Context context) {
        super(context);
        init(context, null);
    }

    public DropDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        int pad = ViewAttrs.dpToPx(context, 8);
        if (!ViewAttrs.has(attrs, "padding")) {
            setPadding(pad, pad, pad, pad);
        }

        textView = new TextView(context);
        textView.setTextSize(16);
        textView.setTextColor(0xFF212121);
        textView.setSingleLine(true);
        CharSequence text = ViewAttrs.getText(context, attrs, android.R.attr.text);
        if (text != null) {
            textView.setText(text);
        }
        textView.setHint(ViewAttrs.getText(context, attrs, android.R.attr.hint));
        ColorStateList color = ViewAttrs.getColor(context, attrs, android.R.attr.textColor);
        if (color != null) {
            textView.setTextColor(color);
        }
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        dropIcon = new ImageView(context);
        dropIcon.setImageResource(android.R.drawable.arrow_down_float);
        addView(dropIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        super.setOnClickListener(this);
    }

    public void setItems(Context context, List<DropDownModel> items, DropDownSelectionListener listener) {
        this.context = context;
        this.items = items != null ? items : new ArrayList<DropDownModel>();
        this.listener = listener;
    }

    public void setDropDownItems(Context context, List<DropDownModel> items, DropDownSelectionListener listener) {
        setItems(context, items, listener);
    }

    @Override
    public void onClick(View v) {
        if (!isEnabled() || items.isEmpty()) {
            return;
        }
        CharSequence[] texts = new CharSequence[items.size()];
        for (int i = 0; i < texts.length; i++) {
            String text = items.get(i).getText();
            texts[i] = text == null ? "" : text;
        }
        new AlertDialog.Builder(context)
                .setItems(texts, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        select(items.get(which));
                    }
                })
                .show();
    }

    /** Shows model's text and tells the listener. */
    public void select(DropDownModel model) {
        setText(model.getText());
        if (listener != null) {
            listener.onItemSelected(model);
        }
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public String getText() {
        return textView.getText().toString();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        textView.setEnabled(enabled);
        dropIcon.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }

    public void setEnabledUpdated(boolean enabled) {
        setEnabled(enabled);
    }

    /**
     * Told the picked item. The callers name the callback in several ways; each name calls the
     * next one, so a listener overrides just the one it uses.
     */
    public interface DropDownSelectionListener {
        default void onItemSelected(DropDownModel model) {
            onSelected(model);
        }

        default void onSelected(DropDownModel model) {
            onBranchSelected(model);
        }

        default void onBranchSelected(DropDownModel model) {
            onModelSelected(model);
        }

        default void onModelSelected(DropDownModel model) {
        }
    }

    /**
     * A listener that names the callback onItemSelected.
     */
    public interface OnItemSelectedListener extends DropDownSelectionListener {
        @Override
        void onItemSelected(DropDownModel model);
    }
}
