package com.privonex.health.hppatient.customview.horizontalscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that reports its scroll changes to a ScrollChangedListener.
 */
public class CustomHorizontalScrollView extends HorizontalScrollView {

    public ScrollChangedListener scrollListener;

    public CustomHorizontalScrollView(Context context) {
        super(context);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(ScrollChangedListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * Told each scroll change; by default it does nothing.
     */
    public interface ScrollChangedListener {
        default void onScrollChanged(int l, int t, int oldl, int oldt) {
        }
    }
}
