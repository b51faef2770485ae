package app.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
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

    public static int getColorCompat(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /** Whether the app may use the location that a Bluetooth scan needs (coarse or fine). */
    public static boolean hasPermissions(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** A time given as epoch milliseconds in text, in the pattern; "" when it is not a number. */
    public static String formatDate(String millis, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(Long.parseLong(millis.trim())));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * Checks the location settings that a Bluetooth scan needs and tells the callback. With no
     * Play services location settings here, the answer is that the user resolves it in the
     * system's location settings.
     */
    public static void requestLocationUpdates(Context context, ResultCallback<LocationSettingsResult> callback) {
        PendingIntent settings = PendingIntent.getActivity(context, 0,
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
        callback.onResult(new LocationSettingsResult(new Status(CommonStatusCodes.RESOLUTION_REQUIRED, null, settings)));
    }

    /** The drawable of that name, or 0 when there is none. */
    public static int getResourceIdByName(String name, Context context) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
