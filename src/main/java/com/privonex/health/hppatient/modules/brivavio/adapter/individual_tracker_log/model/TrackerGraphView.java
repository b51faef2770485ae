package com.privonex.health.hppatient.modules.brivavio.adapter.individual_tracker_log.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** The graph of the tracker log's graph row: each line a field's readings, oldest to newest, scaled to the view. */
public class TrackerGraphView extends View {
    public List<float[]> lines = new ArrayList<>();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public static final int[] COLORS = {Color.rgb(0, 121, 107), Color.rgb(230, 81, 0), Color.rgb(57, 73, 171), Color.rgb(123, 31, 162)};

    public TrackerGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(6f);
    }

    public void setLines(List<float[]> lines) {
        this.lines = lines;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (float[] line : lines) {
            for (float v : line) {
                min = Math.min(min, v);
                max = Math.max(max, v);
            }
        }
        float pad = 24f, w = getWidth() - 2 * pad, h = getHeight() - 2 * pad;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(pad, pad + h, pad + w, pad + h, paint);
        float range = max > min ? max - min : 1f;
        for (int l = 0; l < lines.size(); l++) {
            float[] line = lines.get(l);
            paint.setColor(COLORS[l % COLORS.length]);
            for (int i = 0; i < line.length; i++) {
                float x = pad + (line.length == 1 ? w / 2 : w * i / (line.length - 1));
                float y = pad + h - h * (line[i] - min) / range;
                canvas.drawCircle(x, y, 9f, paint);
                if (i > 0) {
                    float px = pad + w * (i - 1) / (line.length - 1);
                    float py = pad + h - h * (line[i - 1] - min) / range;
                    canvas.drawLine(px, py, x, y, paint);
                }
            }
        }
    }
}
