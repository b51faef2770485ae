package app.core;

import android.util.Log;

public class AppLog {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
