/*
 * Broadcast receiver that lets the connection fragment resume connecting once the user has fixed
 * the problem they tapped on. Bluetooth turning on, or location becoming enabled, calls
 * finishConnection only while the matching flag (bleIssueTapped or locationIssueTapped) is set.
 * The flag is cleared first, so a repeated broadcast cannot finish twice. A pairing request only
 * shows a toast.
 */
package app.tracker.bloodpressure.entry;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;

public class BluetoothStateReceiver extends BroadcastReceiver {

    public final OmronConnectionFragment fragment;

    public BluetoothStateReceiver(OmronConnectionFragment item) {
        this.fragment = item;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {

            // It means the user has changed his bluetooth state.
            if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_ON) {
                // The user bluetooth is already enabled.
                if (fragment.bleIssueTapped) {
                    fragment.bleIssueTapped = false;
                    fragment.finishConnection();
                }
            }
        } else if (BluetoothDevice.ACTION_PAIRING_REQUEST.equalsIgnoreCase(intent.getAction())) {
            // Pairing requests are matched case-insensitively, and the toast appears only while
            // the activity is alive.
            if (fragment.getActivity() != null && !fragment.getActivity().isDestroyed())
                AppUtils.showDelayedToast(fragment.getActivity(), fragment.getString(R.string.confirm_pairing_request));
        } else if(LocationManager.PROVIDERS_CHANGED_ACTION.equalsIgnoreCase(intent.getAction())) {
            if(AppUtils.isLocationEnabled(context) && fragment.locationIssueTapped) {
                fragment.locationIssueTapped = false;
                fragment.finishConnection();
            }
        }
    }
}
