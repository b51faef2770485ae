package app.monitoring.loader;

import app.net.request.ApiRequester;

/** Hands a monitoring request's cached and live replies to a loader listener; a failed request reaches it as an error without a reply. */
public class LoaderResponseListener implements ApiRequester.ResponseListener {
    public final PackageLoaderSingleton loader;
    public final PackageLoaderSingleton.ResponseListener listener;

    public LoaderResponseListener(PackageLoaderSingleton loader, PackageLoaderSingleton.ResponseListener listener) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public void responseFromCache(String response) {
        listener.onResponse(response);
    }

    @Override
    public void responseFromLive(String response) {
        listener.onResponse(response);
    }

    @Override
    public void responseFromLiveError(String response) {
        listener.onError(null);
    }
}
