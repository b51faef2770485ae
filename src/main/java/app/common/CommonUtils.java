package app.common;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import org.json.JSONObject;

import java.util.Locale;

/** Small shared helpers: the app's current locale, resource lookup by name, JSON values, messages. */
public class CommonUtils {
    public static Locale currentLocale;

    /** The drawable of this package with this name (e.g. a tracker's icon "trk_weight"), or 0. */
    public static int getResourceIdByName(String name, Context context) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /** Whether the object has this key with a value that is not null or blank. */
    public static boolean hasValue(JSONObject object, String key) {
        return object != null && object.has(key) && !object.isNull(key) && object.optString(key).trim().length() != 0;
    }

    /** Shows the server's message to the user. */
    public static void showMessage(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
