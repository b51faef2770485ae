package app.fit.auth;

import c.f.a.b.e.l.d_2;

/**
 * An abstract implementation of connection callbacks for anonymous callbacks.
 */
public abstract class FitConnectionCallbacks implements d_2.b_2, d_2.c_2 {

    /**
     * Taken from the runtime class, so each subclass logs under its own simple name.
     */
    public final String TAG = getClass().getSimpleName();

    /**
     * {@inheritDoc}
     */
    @Override
    public void h(
            c.f.a.b.e.b_2 connectionResult) {}

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onConnectionSuspended(
            int cause) {}
}
