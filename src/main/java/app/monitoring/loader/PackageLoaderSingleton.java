package app.monitoring.loader;

import android.app.Activity;

import app.api.ApiUrls;
import app.net.request.ApiRequester;

/**
 * Loads the user's care plan subscriptions (getAllMelsaVelPackagesInfoForUser) for the remote
 * monitoring screens, one shared instance. A listener gets the reply's text.
 */
public class PackageLoaderSingleton {
    private static PackageLoaderSingleton instance;

    public interface ResponseListener {
        void onResponse(String response);

        void onError(Object error);
    }

    public static PackageLoaderSingleton getInstance() {
        if (instance == null) {
            instance = new PackageLoaderSingleton();
        }
        return instance;
    }

    public void load(Activity activity, String token, final ResponseListener listener) {
        String url = ApiUrls.monitorPackagesInfoUrl + "token=" + token;
        new ApiRequester(activity, url, false, null).fetch(false, new ApiRequester.ResponseListener() {
            @Override
            public void responseFromCache(String s) {
                listener.onResponse(s);
            }

            @Override
            public void responseFromLive(String s) {
                listener.onResponse(s);
            }

            @Override
            public void responseFromLiveError(String s) {
                listener.onError(s);
            }
        });
    }
}
