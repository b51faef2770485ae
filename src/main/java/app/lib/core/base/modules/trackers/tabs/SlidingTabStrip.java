package app.lib.core.base.modules.trackers.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

import com.privonex.health.hppatient.modules.brivavio.tracker_sliding_tab.TrackerSlidingTabLayout;

/**
 * The row of tabs of TrackerSlidingTabLayout. It draws a thin bottom line, dividers between the
 * tabs and an indicator under the selected tab; selectionOffset (0..1) moves the indicator part of
 * the way to the next tab while the pager scrolls. The indicator and divider colours are used in
 * turn, one per tab.
 */
public class SlidingTabStrip extends LinearLayout {

    public int selectedPosition;
    public float selectionOffset;
    public TrackerSlidingTabLayout.TabColorizer customTabColorizer;
    public int[] indicatorColors = {0xFF1565C0};
    public int[] dividerColors = {0x20000000};

    private final Paint paint = new Paint();
    private final int indicatorHeight;
    private final int bottomLineHeight;

    public SlidingTabStrip(Context context) {
        super(context);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (3 * density);
        bottomLineHeight = Math.max(1, (int) density);
    }

    public void setCustomTabColorizer(TrackerSlidingTabLayout.TabColorizer colorizer) {
        this.customTabColorizer = colorizer;
        invalidate();
    }

    public void setSelectedIndicatorColors(int... colors) {
        this.indicatorColors = colors;
        invalidate();
    }

    public void setDividerColors(int... colors) {
        this.dividerColors = colors;
        invalidate();
    }

    private static int colorAt(int[] colors, int position) {
        return colors.length == 0 ? 0 : colors[position % colors.length];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        int childCount = getChildCount();

        paint.setColor(0x20000000);
        canvas.drawRect(0, height - bottomLineHeight, getWidth(), height, paint);

        if (childCount > 0 && selectedPosition < childCount) {
            View selected = getChildAt(selectedPosition);
            float left = selected.getLeft();
            float right = selected.getRight();
            if (selectionOffset > 0f && selectedPosition < childCount - 1) {
                View next = getChildAt(selectedPosition + 1);
                left = selectionOffset * next.getLeft() + (1f - selectionOffset) * left;
                right = selectionOffset * next.getRight() + (1f - selectionOffset) * right;
            }
            paint.setColor(colorAt(indicatorColors, selectedPosition));
            canvas.drawRect(left, height - indicatorHeight, right, height, paint);
        }

        int dividerTop = height / 4;
        for (int i = 0; i < childCount - 1; i++) {
            View child = getChildAt(i);
            paint.setColor(colorAt(dividerColors, i));
            canvas.drawRect(child.getRight(), dividerTop, child.getRight() + 1, height - dividerTop, paint);
        }
    }
}
