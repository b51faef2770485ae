package app.common;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import org.json.JSONObject;

/**
 * Small shared helpers: resources looked up by name, JSON values, short messages.
 */
public class CommonUtils {

    /** The drawable of this name in the app's package, or 0 when there is none. */
    public static int getResourceIdByName(String name, Context context) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /** True when the object holds a usable value under this key. */
    public static boolean hasValue(JSONObject object, String key) {
        return app.util3.AppUtils.hasValidJsonValue(object, key);
    }

    public static void showMessage(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    public static int getColorCompat(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
