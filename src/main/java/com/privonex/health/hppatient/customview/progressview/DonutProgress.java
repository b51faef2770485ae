package com.privonex.health.hppatient.customview.progressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.privonex.health.hppatient.customview.ViewAttrs;

/**
 * A ring that fills clockwise to a percentage (0-100), with the percentage written inside.
 */
public class DonutProgress extends View {

    public float progress;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public DonutProgress(Context context) {
        super(context);
        init(context);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ViewAttrs.dpToPx(context, 4));
        textPaint.setColor(0xFF212121);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(ViewAttrs.dpToPx(context, 12));
    }

    /**
     * percent: a number such as "75" or "75.5"; text that is not a number shows 0.
     */
    public void setDonut_progress(String percent) {
        float value;
        try {
            value = Float.parseFloat(percent.trim());
        } catch (Exception e) {
            value = 0;
        }
        progress = Math.max(0, Math.min(100, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        oval.set(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);
        ringPaint.setColor(0xFFE0E0E0);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(0xFF00897B);
        canvas.drawArc(oval, -90, 360 * progress / 100f, false, ringPaint);
        float y = size / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(Math.round(progress) + "%", size / 2, y, textPaint);
    }
}
