package app.fit.auth;

import android.app.Activity;
import android.content.IntentSender;

import app.prefs.PreferenceStore;
import c.f.a.b.e.l.d_2;
import c.f.a.b.e.l.k.h_2;

import com.google.android.gms.common.api.Scope;
import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.AppController;
import com.privonex.health.hppatient.controller.BaseActivity;

/**
 * Manages the client connection to the Google API Client
 *
 */
public class GoogleFitManager {
    public final String TAG = GoogleFitManager.class.getSimpleName();
    public BaseActivity activity;
    public d_2 client = null;
    public boolean connecting;
    public final String NULL_CLIENT_MESSAGE = AppController.getAppContext().getString(R.string.err_google_fit_null_client);
    public final String NULL_LISTENER_MESSAGE =  AppController.getAppContext().getString(R.string.err_google_fit_null_client_connection_listener);
    public final String NULL_CONNECTION = AppController.getAppContext().getString(R.string.err_google_fit_null_client_not_connection);

    /**
     * Starts not connecting, so the first connection failure is allowed to launch a resolution.
     */
    public GoogleFitManager(final BaseActivity activity) {
        this.activity = activity;
        connecting = false;
    }

    /**
     * Builds the client once and caches it. Later calls return the same instance and ignore the
     * callbacks passed in.
     */
    public d_2 getClient(
            FitConnectionCallbacks connectionCallbacks) {

        if (client == null) {
            d_2.a_2 builder = new d_2.a_2(activity);
            builder.a(c.f.a.b.h.b_2.c_4);
            builder.a(c.f.a.b.h.b_2.a);
            builder.c(new Scope("https://www.googleapis.com/auth/fitness.body.read"));
            builder.b(connectionCallbacks);
            d_2.c_2 failedListener = new d_2.c_2() {
                @Override
                public void h(
                        c.f.a.b.e.b_2 connectionResult) {

                    // The flag stops a second failure from launching another resolution until
                    // onActivityResult clears it.
                    if (!connecting) {
                        try {
                            connecting = true;
                            connectionResult.p(activity, 9929);
                        } catch (IntentSender.SendIntentException e) {
                            e.getMessage();
                        }
                    }

                }
            };
            h_2 lifecycleActivity = new h_2(activity);
            c.f.a.b.c.a_2.e(true, "clientId must be non-negative");
            // let the activity manage the client (client id 0) with the failure listener above
            builder.i = 0;
            builder.j = failedListener;
            builder.h = lifecycleActivity;
            client = builder.d();
        }
        return client;
    }

    public void onActivityResult(
            int resultCode) {

        // Cleared for any result code, so a cancelled resolution can be retried on the next
        // failure.
        connecting = false;
        // Reconnects only on RESULT_OK and when both client checks are false. getClient must have
        // run first, since client is used without a null check.
        if (resultCode == Activity.RESULT_OK && !client.k() && !client.j()) {
            client.d();
        }
    }


    public static boolean isGoogleFitReady(final BaseActivity activity) {
        return PreferenceStore.isGoogleFitEnabled(activity);
    }
}
