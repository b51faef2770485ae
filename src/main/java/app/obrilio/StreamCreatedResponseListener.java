package app.obrilio;

import app.net.request.ApiRequester;

/**
 * The server's answer to the report that the patient's stream is live: once it is stored, the
 * session timer runs.
 */
public class StreamCreatedResponseListener implements ApiRequester.ResponseListener {
    public final ObriLioFragment fragment;

    public StreamCreatedResponseListener(ObriLioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void responseFromCache(String response) {
    }

    @Override
    public void responseFromLive(String response) {
        fragment.timerHandler.removeCallbacks(fragment.timerRunnable);
        fragment.timerHandler.postDelayed(fragment.timerRunnable, 0);
    }

    @Override
    public void responseFromLiveError(String errorMessage) {
    }
}
