package com.privonex.health.hppatient.customview.textview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A text that reads as a link: blue and underlined. Clicks go through setOnClickListener.
 */
public class LinkTypeText extends TextViewBase {

    public LinkTypeText(Context context) {
        super(context);
        init(null);
    }

    public LinkTypeText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        applyDefaults(attrs, 14, 0xFF1565C0);
        setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * A click on the link.
     */
    public interface OnLinkClickListener extends View.OnClickListener {
    }
}
