// Stand-in for the vendor health-device SDK's preference store (vendor.health.sdk): reads the shared preferences the app hands it.
package vendor.health.sdk;

import android.content.SharedPreferences;

public class SdkPreferences {

    public static SharedPreferences preferences;

    public static String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
