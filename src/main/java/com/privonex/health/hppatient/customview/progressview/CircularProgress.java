package com.privonex.health.hppatient.customview.progressview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A spinning circular progress indicator.
 */
public class CircularProgress extends ProgressBar {

    public CircularProgress(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public CircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
