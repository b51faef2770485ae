package app.googlefit;

import android.content.IntentSender;

import c.f.a.b.e.b_2;
import c.f.a.b.e.e_2;
import c.f.a.b.e.h_2;
import c.f.a.b.e.i_2;
import c.f.a.b.e.l.d_2;

import com.privonex.health.hppatient.googlefit.GoogleFitTest;

/**
 * Handles connection failures for the fit client owned by GoogleFitTest. All state it reads or
 * sets lives on that activity.
 */
public class ConnectionFailedListener implements d_2.c_2 {
    public final GoogleFitTest fitTest;

    @Override
    public void h(b_2 connectionResult) {
        String TAG = fitTest.fitTag;
        connectionResult.toString();

        if (connectionResult.k()) {
            // The failure has a resolution. Resolve it.
            // Called typically when the app is not yet authorized, and an
            // authorization dialog is displayed to the user.
            if (!fitTest.authPending) {
                try {
                    // Set before starting the resolution so a repeated failure callback does not
                    // launch a second one. Nothing in this class clears it again.
                    fitTest.authPending = true;
                    connectionResult.p(fitTest, 1);
                } catch (IntentSender.SendIntentException e) {
                    // the resolution activity could not be started
                }
            }
        } else {
            // show the localized error dialog.
            int errorCode = connectionResult.b;
            int isPlayServicesAvailableError;
            isPlayServicesAvailableError = h_2.e;
            if (i_2.b(fitTest, errorCode)) {
                errorCode = 18;
            }
            e_2.d.c(fitTest, errorCode, 0, null).show();
        }
    }

    public ConnectionFailedListener(GoogleFitTest fitTest) {
        this.fitTest = fitTest;
    }
}
