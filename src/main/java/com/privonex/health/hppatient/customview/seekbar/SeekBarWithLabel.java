package com.privonex.health.hppatient.customview.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A seek bar over a scale from minValue to maxValue, with the two ends labelled under it. The seek
 * position is the value on that scale (minValue + the bar's progress).
 */
public class SeekBarWithLabel extends LinearLayout {

    public SeekBar seekBar;
    public TextView minLabel;
    public TextView maxLabel;
    public int minValue = 0;
    public int maxValue = 10;

    public SeekBarWithLabel(Context context) {
        super(context);
        init(context);
    }

    public SeekBarWithLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout labels = new LinearLayout(context);
        labels.setOrientation(HORIZONTAL);
        minLabel = new TextView(context);
        maxLabel = new TextView(context);
        maxLabel.setGravity(android.view.Gravity.END);
        labels.addView(minLabel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        labels.addView(maxLabel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(labels, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        updateRange();
    }

    private void updateRange() {
        seekBar.setMax(Math.max(0, maxValue - minValue));
        minLabel.setText(String.valueOf(minValue));
        maxLabel.setText(String.valueOf(maxValue));
    }

    public void setMinValue(int minValue) {
        int position = getSeekPosition();
        this.minValue = minValue;
        updateRange();
        setSeekPosition(position);
    }

    public void setMaxValue(int maxValue) {
        int position = getSeekPosition();
        this.maxValue = maxValue;
        updateRange();
        setSeekPosition(position);
    }

    public int getSeekPosition() {
        return minValue + seekBar.getProgress();
    }

    public void setSeekPosition(int position) {
        seekBar.setProgress(position - minValue);
    }

    public SeekBar getProgressBar() {
        return seekBar;
    }

    public void setOnSeekBarChangeListener(OnSeekListener listener) {
        seekBar.setOnSeekBarChangeListener(listener);
    }

    /**
     * The bar's change callbacks.
     */
    public interface OnSeekListener extends SeekBar.OnSeekBarChangeListener {
    }
}
