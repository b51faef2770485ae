package app.googlefit;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

import com.privonex.health.hppatient.googlefit.GoogleFitTest;

/**
 * Connection callbacks for the fit client in GoogleFitTest. Both methods only read the log tag and
 * take no other action.
 */
public class ConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks {
    public final GoogleFitTest fitTest;

    @Override
    public void onConnected(Bundle bundle) {
        String TAG = fitTest.fitTag;
    }

    @Override
    public void onConnectionSuspended(int i) {
        // If your connection to the sensor gets lost at some point,
        // you'll be able to determine the reason and react to it here.
        if (i == 2 || i == 1) {
            String TAG = fitTest.fitTag;
        }
    }

    public ConnectionCallbacks(GoogleFitTest fitTest) {
        this.fitTest = fitTest;
    }
}
