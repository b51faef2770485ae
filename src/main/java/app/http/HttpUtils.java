package app.http;

import app.sdk.CssSdk;

/**
 * The vendor SDK's HTTP entry: its client is the shared CssSdk, which sends the request.
 */
public class HttpUtils {

    private static HttpUtils instance;

    public static synchronized HttpUtils getInstance() {
        if (instance == null) {
            instance = new HttpUtils();
        }
        return instance;
    }

    public CssSdk getClient() {
        return CssSdk.instance;
    }
}
