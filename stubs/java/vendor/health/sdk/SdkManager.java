// Stand-in for the vendor health-device SDK's manager (vendor.health.sdk): holds the app context and the SDK id/key; talks to no device or cloud.
package vendor.health.sdk;

import android.content.Context;

public class SdkManager {

    private static SdkManager instance;

    public Context context;
    public String id;
    public String key;

    public static synchronized SdkManager getInstance() {
        if (instance == null) {
            instance = new SdkManager();
        }
        return instance;
    }
}
