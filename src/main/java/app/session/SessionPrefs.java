package app.session;

import android.content.Context;

import app.prefs.PreferenceStore;

/**
 * What the signed-in session keeps: the user's language and token.
 */
public class SessionPrefs {

    public static String getLanguage(Context context) {
        return PreferenceStore.getLanguage(context);
    }

    public static String getToken(Context context) {
        return PreferenceStore.getUserAuthToken(context);
    }
}
