/*
 * Base class for the Google API client's connection callbacks. Subclasses must supply onConnected,
 * inherit an empty failure handler they may replace, and cannot override the empty suspension
 * handler.
 */
package app.fit.auth;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * An abstract implementation of connection callbacks for anonymous callbacks.
 */
public abstract class FitConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public final String TAG = getClass().getSimpleName();

    /**
     * {@inheritDoc}
     */
    @Override
    public void onConnectionFailed(
            ConnectionResult connectionResult) {}

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onConnectionSuspended(
            int cause) {}
}
