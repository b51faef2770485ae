package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.widget.Toast;

import org.json.JSONObject;

import java.util.Locale;
import java.util.TimeZone;

import app.util3.AppUtils;

/**
 * Small shared helpers of the JSON parsers and screens: value checks, toasts and messages, the
 * device's time zone, the chosen locale and resource lookups by name.
 */
public class CommonUtils {

    /** The locale the user chose, set when the language is applied. */
    public static Locale currentLocale = Locale.getDefault();

    /** Whether the key holds a value: present, not JSON null, not blank and not the text "null". */
    public static boolean hasValue(JSONObject jsonObject, String key) {
        return AppUtils.hasValidJsonValue(jsonObject, key);
    }

    public static boolean hasValidJsonValue(JSONObject jsonObject, String key) {
        return AppUtils.hasValidJsonValue(jsonObject, key);
    }

    public static void showToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    public static void showMessage(Context context, String message) {
        AppUtils.showCustomToast(context, message, Toast.LENGTH_LONG);
    }

    /** Applies the chosen locale to the screen's resources. */
    public static void applyScreenSettings(Activity activity) {
        Resources resources = activity.getResources();
        android.content.res.Configuration configuration = resources.getConfiguration();
        configuration.setLocale(currentLocale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static float dpToPx(float dp, Resources resources) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    /** The device's offset from UTC in minutes. */
    public static String getTimezoneOffsetMinutes() {
        return AppUtils.getTimezoneOffsetMinutes();
    }

    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    /** The drawable of that name, or 0 when there is none. */
    public static int getResourceIdByName(String name, Context context) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
