package app.ripple;

import android.view.GestureDetector;
import android.view.MotionEvent;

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

        rippleView.a(event);
        rippleView.c(true);
    }
}
