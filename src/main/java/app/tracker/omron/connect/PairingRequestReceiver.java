/*
 * Shows a delayed toast asking the user to confirm a Bluetooth pairing request while the
 * collection fragment's activity is alive; any other intent action is ignored.
 */
package app.tracker.omron.connect;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;

public class PairingRequestReceiver extends BroadcastReceiver
{
    public final OmronDataCollectionFragment fragment;

    public PairingRequestReceiver(OmronDataCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(final Context context, final Intent intent)
    {
        if(BluetoothDevice.ACTION_PAIRING_REQUEST.equalsIgnoreCase(intent.getAction()))
        {
            // The check matters because getString throws IllegalStateException once the fragment
            // is detached.
            if(fragment.getActivity() != null && !fragment.getActivity().isDestroyed()) {
                AppUtils.showDelayedToast(fragment.getActivity(), fragment.getString(R.string.confirm_pairing_request));
            }
        }
    }
}
