/*
 * Handles the Google Fit switch. Turning it on, once the Bluetooth and body sensor permission
 * checks pass, does one of three things: it reuses a connected fit client, starts connecting an
 * idle one, or creates a new client whose callbacks finish the setup. Turning it off stores Google
 * Fit as disabled and hides its buttons.
 */
package app.mydevices.listeners;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import app.fit.auth.FitConnectionCallbacks;
import app.prefs.PreferenceStore;

import com.privonex.health.hppatient.customview.switchview.Switch;
import com.privonex.health.hppatient.modules.mydevices.ui.MyDevicesActivity;

public class SensorSwitchListener implements Switch.OnCheckListener {
    public final MyDevicesActivity activity;

    public SensorSwitchListener(final MyDevicesActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCheck(Switch view, boolean isOn) {
        if (isOn) {
            // pendingPermission is set to 1 before the checks run, so it keeps that value even
            // when a check returns false and nothing else happens here.
            activity.pendingPermission = 1;
            if(activity.checkManifestPermition(Manifest.permission.BLUETOOTH) && activity.checkManifestPermition(Manifest.permission.BODY_SENSORS)){
                if (activity.fitClient != null) {
                    // A client that is still connecting is left alone, so connect() is not called
                    // on it again.
                    if (activity.fitClient.isConnected()) {
                        activity.onGoogleFitConnected();
                    } else if (!activity.fitClient.isConnecting()) {
                        activity.fitClient.connect();
                    }
                } else {
                    // While the new client is being made, the switch is held off and the progress
                    // layout shown. onConnectionFailed undoes this, and onConnected hands over to
                    // the activity.
                    activity.googleFitSwitch.setChecked(false);
                    activity.getProgressViewLayout().setVisibility(View.VISIBLE);
                    activity.fitClient = activity.fitConnectionManager.getClient(new FitConnectionCallbacks() {
                        @Override
                        public void onConnectionFailed(com.google.android.gms.common.ConnectionResult result) {
                            activity.googleFitSwitch.setChecked(false);
                            activity.googleFitButtons.setVisibility(View.GONE);
                            activity.getProgressViewLayout().setVisibility(View.GONE);
                        }

                        @Override
                        public void onConnected(Bundle bundle) {
                            activity.onGoogleFitConnected();
                        }
                    });
                }
            }

        } else {
            PreferenceStore.setGoogleFitEnabled(false, activity);
            activity.googleFitButtons.setVisibility(View.GONE);
        }
    }
}
