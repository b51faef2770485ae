package app.patient.core.main.widgets.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One tab of the home bottom bar: its icon (drawableTop) and title, with an unread count drawn as
 * a small red badge in the top right corner while the count is above 0.
 */
public class BadgeTab extends AppCompatTextView {
    public int badgeCount = 0;
    public final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint badgeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BadgeTab(Context context) {
        this(context, null);
    }

    public BadgeTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        badgePaint.setColor(Color.parseColor("#D32F2F"));
        badgeTextPaint.setColor(Color.WHITE);
        badgeTextPaint.setTextAlign(Paint.Align.CENTER);
        badgeTextPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setBadgeCount(int count) {
        badgeCount = count;
        invalidate();
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badgeCount > 0) {
            float radius = 8 * getResources().getDisplayMetrics().density;
            float cx = getWidth() - radius - getPaddingRight();
            float cy = radius + getPaddingTop();
            canvas.drawCircle(cx, cy, radius, badgePaint);
            String text = badgeCount > 99 ? "99+" : String.valueOf(badgeCount);
            canvas.drawText(text, cx, cy - (badgeTextPaint.descent() + badgeTextPaint.ascent()) / 2, badgeTextPaint);
        }
    }
}
