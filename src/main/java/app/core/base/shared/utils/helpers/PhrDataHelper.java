package app.core.base.shared.utils.helpers;

import android.app.Activity;

/**
 * Sizes for the record forms' inner lists: itemHeightRatio is the screen's height in pixels, of
 * which each row of a list takes a tenth.
 */
public class PhrDataHelper {
    public final double itemHeightRatio;

    public PhrDataHelper(Activity activity) {
        itemHeightRatio = activity.getResources().getDisplayMetrics().heightPixels;
    }
}
