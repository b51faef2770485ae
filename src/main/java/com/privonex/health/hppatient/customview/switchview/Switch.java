package com.privonex.health.hppatient.customview.switchview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An on/off switch. isChecked mirrors the state. The OnCheckListener hears only the user's taps,
 * not setChecked calls.
 */
public class Switch extends android.widget.Switch {

    public boolean isChecked;
    public OnCheckListener onCheckListener;

    public Switch(Context context) {
        super(context);
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        isChecked = checked;
    }

    @Override
    public void toggle() {
        super.toggle();
        if (onCheckListener != null) {
            onCheckListener.onCheck(this, isChecked);
        }
    }

    public void setOncheckListener(OnCheckListener listener) {
        this.onCheckListener = listener;
    }

    /**
     * Told the new state after a tap.
     */
    public interface OnCheckListener {
        void onCheck(Switch view, boolean isOn);
    }
}
