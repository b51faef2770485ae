package app.common;

import org.json.JSONObject;

import app.util3.AppUtils;

/**
 * Shared checks of server replies.
 */
public class CommonUtils {

    /** True when the object has the key with a value that is not empty, blank or "null". */
    public static boolean hasValue(JSONObject jsonObject, String key) {
        return AppUtils.hasValidJsonValue(jsonObject, key);
    }
}
