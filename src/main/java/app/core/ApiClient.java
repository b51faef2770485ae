package app.core;

import com.zendatro.API.CSSApi;

/**
 * The vendor cloud's device client: one shared instance whose requester sends the device calls.
 */
public class ApiClient {

    private static ApiClient instance;

    public CSSApi requester;

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public CSSApi getRequester() {
        return requester;
    }
}
