package app.common;

import android.content.Context;

import java.util.Locale;

/** Small shared helpers: the app's current locale and resource lookup by name. */
public class CommonUtils {
    public static Locale currentLocale;

    /** The drawable of this package with this name (e.g. a tracker's icon "trk_weight"), or 0. */
    public static int getResourceIdByName(String name, Context context) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
