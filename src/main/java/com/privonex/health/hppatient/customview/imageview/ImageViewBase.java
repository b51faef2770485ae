package com.privonex.health.hppatient.customview.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The app's plain image view.
 */
public class ImageViewBase extends ImageView {

    public ImageViewBase(Context context) {
        super(context);
    }

    public ImageViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
