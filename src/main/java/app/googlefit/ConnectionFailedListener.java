package app.googlefit;

import android.content.IntentSender;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.common.api.GoogleApiClient;

import com.privonex.health.hppatient.googlefit.GoogleFitTest;

/**
 * Handles connection failures for the fit client owned by GoogleFitTest. All state it reads or
 * sets lives on that activity.
 */
public class ConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
    public final GoogleFitTest fitTest;

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        String TAG = fitTest.fitTag;
        connectionResult.toString();

        if (connectionResult.hasResolution()) {
            // The failure has a resolution. Resolve it.
            // Called typically when the app is not yet authorized, and an
            // authorization dialog is displayed to the user.
            if (!fitTest.authPending) {
                try {
                    // Set before starting the resolution so a repeated failure callback does not
                    // launch a second one. Nothing in this class clears it again.
                    fitTest.authPending = true;
                    connectionResult.startResolutionForResult(fitTest, 1);
                } catch (IntentSender.SendIntentException e) {
                    // the resolution activity could not be started
                }
            }
        } else {
            // show the localized error dialog.
            int errorCode = connectionResult.getErrorCode();
            int isPlayServicesAvailableError;
            isPlayServicesAvailableError = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
            if (GooglePlayServicesUtilLight.isPlayServicesPossiblyUpdating(fitTest, errorCode)) {
                errorCode = 18;
            }
            GoogleApiAvailability.getInstance().getErrorDialog(fitTest, errorCode, 0, null).show();
        }
    }

    public ConnectionFailedListener(GoogleFitTest fitTest) {
        this.fitTest = fitTest;
    }
}
