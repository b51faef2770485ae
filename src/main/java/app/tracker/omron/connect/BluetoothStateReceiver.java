/*
 * Broadcast receiver that resumes the connection fragment's permission check and connection once a
 * condition the user was asked to fix is met. When Bluetooth turns on or location is enabled, it
 * clears the matching request flag on the fragment and calls checkPermissionsAndConnect. Pairing
 * requests only show a toast.
 */
package app.tracker.omron.connect;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;

public class BluetoothStateReceiver extends BroadcastReceiver
{
    public final OmronHem9200ConnectionFragment owner;

    public BluetoothStateReceiver(OmronHem9200ConnectionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(final Context context, final Intent intent)
    {
        if(BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction()))
        {
            // -1 is the fallback when the extra is missing; it matches no case, so nothing
            // happens.
            int extra = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
            switch (extra)
            {
                case BluetoothAdapter.STATE_ON:
                    if (owner.bleIssueRequested) {
                        // The flag is cleared before reconnecting, so a repeated STATE_ON
                        // broadcast does not start a second connection attempt.
                        owner.bleIssueRequested = false;
                        owner.checkPermissionsAndConnect();
                    }
                    break;
            }
        }
        else
        {
            if(BluetoothDevice.ACTION_PAIRING_REQUEST.equalsIgnoreCase(intent.getAction()))
            {
                if(owner.getActivity() != null && !owner.getActivity().isDestroyed()) {
                    AppUtils.showDelayedToast(owner.getActivity(), owner.getString(R.string.confirm_pairing_request));
                }
                return;
            }
            if(LocationManager.PROVIDERS_CHANGED_ACTION.equalsIgnoreCase(intent.getAction()))
            {
                // Provider changes that leave location off return early, so locationRequested
                // stays set until location is actually enabled.
                if(!AppUtils.isLocationEnabled(context))
                    return;

                if (owner.locationRequested)
                {
                    owner.locationRequested = false;
                    owner.checkPermissionsAndConnect();
                }
            }
        }
    }
}
