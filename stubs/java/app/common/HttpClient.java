// Stand-in for the "Health Monitor" vendor cloud's file store client (app.common.HttpClient): the vendor cloud can't be reached here, so every call answers 503 with no body.
package app.common;

import app.health.model.TypedHolder;

import java.net.HttpURLConnection;

public class HttpClient {

    private static HttpClient instance;

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public TypedHolder<Integer, byte[]> get(String deviceId, String repo, byte[] content, int share) {
        return unavailable();
    }

    public TypedHolder<Integer, byte[]> post(String deviceId, String repo, String path, byte[] content, int share) {
        return unavailable();
    }

    private static TypedHolder<Integer, byte[]> unavailable() {
        TypedHolder<Integer, byte[]> holder = new TypedHolder<>();
        holder.first = HttpURLConnection.HTTP_UNAVAILABLE;
        return holder;
    }
}
