package app.util;

import android.util.Log;

/**
 * Switch for the device screens' debug logging.
 */
public class DevLog {

    public static boolean enabled;

    public static void log(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }

    public static void debug(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }
}
