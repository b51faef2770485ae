package app.common;

import android.content.Context;

/**
 * Small shared helpers: resources looked up by name.
 */
public class CommonUtils {

    /** The drawable of this name in the app's package, or 0 when there is none. */
    public static int getResourceIdByName(String name, Context context) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
