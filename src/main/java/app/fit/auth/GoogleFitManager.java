/*
 * Builds and holds one Google API client for an activity, with the fitness sensors and BLE APIs
 * and a body-data read scope, and starts sign-in resolution when connecting fails. getClient
 * creates the client on the first call and returns that same instance afterwards, so callbacks
 * passed on later calls are ignored. A connection failure starts a resolution activity, and the
 * connecting flag allows only one at a time. The activity must hand its result to
 * onActivityResult, which clears the flag and reconnects when the user accepted.
 */
package app.fit.auth;

import android.app.Activity;
import android.content.IntentSender;

import app.prefs.PreferenceStore;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.fitness.Fitness;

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
    public GoogleApiClient client = null;
    /**
     * True while a resolution intent is showing. The failure listener sets it, and it is cleared
     * by onActivityResult or when the intent cannot be sent.
     */
    public boolean connecting;
    public final String NULL_CLIENT_MESSAGE = AppController.getAppContext().getString(R.string.err_google_fit_null_client);
    public final String NULL_LISTENER_MESSAGE =  AppController.getAppContext().getString(R.string.err_google_fit_null_client_connection_listener);
    public final String NULL_CONNECTION = AppController.getAppContext().getString(R.string.err_google_fit_null_client_not_connection);

    public GoogleFitManager(final BaseActivity activity) {
        this.activity = activity;
        connecting = false;
    }

    public GoogleApiClient getClient(
            FitConnectionCallbacks connectionCallbacks) {

        if (client == null) {
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(activity);
            builder.addApi(Fitness.SENSORS_API);
            builder.addApi(Fitness.BLE_API);
            builder.addScope(new Scope("https://www.googleapis.com/auth/fitness.body.read"));
            builder.addConnectionCallbacks(connectionCallbacks);
            GoogleApiClient.OnConnectionFailedListener failedListener = new GoogleApiClient.OnConnectionFailedListener() {
                @Override
                public void onConnectionFailed(
                        ConnectionResult connectionResult) {

                    // Ignores further failures while a resolution is already in progress.
                    if (!connecting) {
                        try {
                            connecting = true;
                            connectionResult.startResolutionForResult(activity, 9929);
                        } catch (IntentSender.SendIntentException e) {
                            e.getMessage();
                            connecting = false;
                        }
                    }

                }
            };
            // let the activity manage the client (client id 0) with the failure listener above
            builder.enableAutoManage(activity, 0, failedListener);
            client = builder.build();
        }
        return client;
    }

    public void onActivityResult(
            int resultCode) {

        connecting = false;
        // Connects only after the user accepted and only when the client is neither connected nor
        // connecting, so connect is not called twice.
        if (resultCode == Activity.RESULT_OK && !client.isConnecting() && !client.isConnected()) {
            client.connect();
        }
    }


    /**
     * Reads only the stored preference flag; the client's state is not checked.
     */
    public static boolean isGoogleFitReady(final BaseActivity activity) {
        return PreferenceStore.isGoogleFitEnabled(activity);
    }
}
