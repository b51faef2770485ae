package com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ECG chart: a paper grid of 5 mm squares. It keeps the gain (mm/mV) and paper speed (mm/s)
 * set on it.
 */
public class EcgWaveView extends View {

    public float gain = 10f;
    public int pagerSpeed = 25;

    private final Paint gridPaint = new Paint();

    public EcgWaveView(Context context) {
        super(context);
        gridPaint.setColor(0xFFF8BBD0);
    }

    public EcgWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridPaint.setColor(0xFFF8BBD0);
    }

    public void setGain(float gain) {
        this.gain = gain;
        invalidate();
    }

    public void setPagerSpeed(int pagerSpeed) {
        this.pagerSpeed = pagerSpeed;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Pixels per millimetre of screen.
        float mm = getResources().getDisplayMetrics().densityDpi / 25.4f;
        float square = 5 * mm;
        for (float x = 0; x < getWidth(); x += square) {
            canvas.drawLine(x, 0, x, getHeight(), gridPaint);
        }
        for (float y = 0; y < getHeight(); y += square) {
            canvas.drawLine(0, y, getWidth(), y, gridPaint);
        }
    }
}
