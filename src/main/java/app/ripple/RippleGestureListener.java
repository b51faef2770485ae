package app.ripple;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.AdapterView;

import com.andexert.library.RippleView;

/**
 * Provides the custom implementation for tap/touch for gestures.
 */
public class RippleGestureListener extends GestureDetector.SimpleOnGestureListener {
    // The ripple view instance for the current gesture.
    public final RippleView rippleView;

    public RippleGestureListener(final RippleView rippleView) {
        this.rippleView = rippleView;
    }

    /**
     * Both tap callbacks return true, so the detector reports taps as handled even though they do
     * nothing else.
     */
    @Override
    public boolean onSingleTapUp(final MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(final MotionEvent e) {
        return true;
    }

    @Override
    public void onLongPress(final MotionEvent event) {
        super.onLongPress(event);

        rippleView.animateRipple(event);
        // The library's own sendClickEvent(true) is private: the long press goes to the list's
        // item long-click listener as it does there.
        if (rippleView.getParent() instanceof AdapterView && ((AdapterView<?>) rippleView.getParent()).getOnItemLongClickListener() != null) {
            AdapterView<?> list = (AdapterView<?>) rippleView.getParent();
            int position = list.getPositionForView(rippleView);
            list.getOnItemLongClickListener().onItemLongClick(list, rippleView, position, list.getItemIdAtPosition(position));
        }
    }
}
