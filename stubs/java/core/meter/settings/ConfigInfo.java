// Stand-in for the vendor meter SDK's configuration (core.meter.settings): the SDK id and key; no vendor account exists here, so both are empty.
package core.meter.settings;

import android.content.Context;

public class ConfigInfo {

    public String id = "";
    public String key = "";

    public static ConfigInfo from(Context context) {
        return new ConfigInfo();
    }
}
