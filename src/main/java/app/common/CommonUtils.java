package app.common;

import android.content.Context;

/** Small helpers shared by the tracker screens. */
public class CommonUtils {

    /** The id of the drawable with this name in the app's resources, or 0 when there is none. */
    public static int getResourceIdByName(String name, Context context) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
