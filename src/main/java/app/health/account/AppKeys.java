/*
 * Reads the appkey and appsecret entries from the application's manifest meta-data and keeps them
 * in one shared instance, created on first use. readMetaData returns null when the context is
 * null, the key is empty, the package is not found or there is no meta-data bundle, so either
 * field can be null.
 */
package app.health.account;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

public class AppKeys {
    public static AppKeys instance;

    public String appKey;
    public String appSecret;

    public AppKeys(Context context) {
        appKey = readMetaData(context, "appkey");
        appSecret = readMetaData(context, "appsecret");
    }

    public static String readMetaData(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) return null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    Bundle bundle = applicationInfo.metaData;
                    if (bundle != null) {
                        // Bundle.getString returns null when the entry is missing or is not a
                        // string.
                        return bundle.getString(key);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only the context from the first call is used; later calls return the cached keys whatever
     * context they pass.
     */
    public static AppKeys getInstance(Context context) {
        if (instance == null) {
            instance = new AppKeys(context);
        }
        return instance;
    }

}
