package app.health.model;

import android.util.Log;

public class LogUtil {

    public static boolean enabled;

    public static void log(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }

    public static void trace(String tag, String message) {
        if (enabled) {
            Log.v(tag, message);
        }
    }
}
