package app.imageview.listener;

import android.view.MotionEvent;
import android.view.View;

import com.privonex.health.hppatient.customview.imageview.CachedImageView;

/**
 * Touches on the image of an ImageDialog: the parent does not intercept them, and the image view
 * handles them itself.
 */
public class ImageViewTouchListener implements View.OnTouchListener {

    public final CachedImageView image;

    public ImageViewTouchListener(CachedImageView image) {
        this.image = image;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return v.onTouchEvent(event);
    }
}
