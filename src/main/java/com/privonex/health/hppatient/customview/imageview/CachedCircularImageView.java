package com.privonex.health.hppatient.customview.imageview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * A CachedImageView clipped to a circle.
 */
public class CachedCircularImageView extends CachedImageView {

    public CachedCircularImageView(Context context) {
        super(context);
        clipToCircle();
    }

    public CachedCircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clipToCircle();
    }

    private void clipToCircle() {
        imageView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        imageView.setClipToOutline(true);
    }
}
