package app.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.provider.Settings;
import android.content.Context;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;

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
}
