package app.common;

import android.util.Log;

public class Logger {

    public static boolean debug;

    public static void log(String tag, String message) {
        if (debug) {
            Log.d(tag, message);
        }
    }
}
