/*
 * Receives a location-settings check result for the connection fragment and, when the user can fix
 * the settings, opens the platform's resolution screen on the fragment's activity.
 */
package app.tracker.bloodpressure.entry;

import android.content.IntentSender;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationSettingsResult;

import com.google.android.gms.common.api.Status;

public class BluetoothResolutionListener implements ResultCallback<LocationSettingsResult> {

    public final OmronConnectionFragment fragment;

    public BluetoothResolutionListener(OmronConnectionFragment item) {
        this.fragment = item;
    }

    @Override
    public void onResult(LocationSettingsResult result) {
        final Status status = result.getStatus();
        int statusCode = status.getStatusCode();
        // 6: the settings can be fixed by letting the user resolve them
        if (statusCode == 6) {
            try {
                // The resolution starts only on a live activity, and its outcome comes back to
                // that activity under request code 2; a failed send is swallowed, so the user
                // simply sees nothing.
                if (fragment.getActivity() != null && !fragment.getActivity().isDestroyed())
                    status.startResolutionForResult(fragment.getActivity(), 2);
            } catch (IntentSender.SendIntentException ignored) {
            }
        }
    }
}
