package com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The oximeter's pulse wave. addValue appends a sample to the running sweep (valueWaveFirst); a
 * full sweep moves to valueWaveSecond and a new one starts. The wave is scaled between the lowest
 * and highest sample seen (minWave, maxWave; 0 and 0 mean "not seen yet").
 */
public class OxWaveView extends View {

    /** Samples across the view in one sweep. */
    public static final int SWEEP_SIZE = 200;

    public int minWave;
    public int maxWave;
    public final List<Integer> valueWaveFirst = new ArrayList<Integer>();
    public final List<Integer> valueWaveSecond = new ArrayList<Integer>();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public OxWaveView(Context context) {
        super(context);
        init();
    }

    public OxWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        paint.setColor(0xFF00897B);
    }

    public void addValue(int value) {
        if (minWave == 0 && maxWave == 0) {
            minWave = value;
            maxWave = value;
        }
        minWave = Math.min(minWave, value);
        maxWave = Math.max(maxWave, value);
        if (valueWaveFirst.size() >= SWEEP_SIZE) {
            valueWaveSecond.clear();
            valueWaveSecond.addAll(valueWaveFirst);
            valueWaveFirst.clear();
        }
        valueWaveFirst.add(value);
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float range = Math.max(1, maxWave - minWave);
        float step = getWidth() / (float) SWEEP_SIZE;
        float height = getHeight();
        // The new sweep is drawn over the left part, the rest of the previous one after it.
        paint.setAlpha(255);
        drawWave(canvas, valueWaveFirst, 0, step, height, range);
        paint.setAlpha(96);
        drawWave(canvas, valueWaveSecond, valueWaveFirst.size(), step, height, range);
    }

    private void drawWave(Canvas canvas, List<Integer> values, int from, float step, float height, float range) {
        path.reset();
        for (int i = from; i < values.size(); i++) {
            float x = i * step;
            float y = height - (values.get(i) - minWave) / range * height;
            if (i == from) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, paint);
    }
}
