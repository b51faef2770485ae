/*
 * Watches three broadcasts for an OmronConnectionFragment and calls its cancelConnection in only
 * two cases. Those are Bluetooth turning on after bleIssueClicked was set, and location becoming
 * enabled after locationIssueClicked was set. Each flag is cleared before the call, so one
 * broadcast triggers it once. A pairing request only shows a delayed toast, and any other action
 * is ignored.
 */
package app.health.monitor.measure;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;

/**
 * BroadcastReceiver for monitoring Bluetooth State.
 * 
 */
public class BluetoothStateReceiver extends BroadcastReceiver {

	public final OmronConnectionFragment fragment;

	/* Initialize a new instance of this receiver with the fragment to use */
	public BluetoothStateReceiver(OmronConnectionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
			final int state = intent.getIntExtra(
					BluetoothAdapter.EXTRA_STATE, -1);
			// STATE_ON with the flag unset, or any other state, returns without cancelling.
			if (state == BluetoothAdapter.STATE_ON
					&& fragment.bleIssueClicked) {
				fragment.bleIssueClicked = false;
			} else {
				return;
			}
		} else if (BluetoothDevice.ACTION_PAIRING_REQUEST.equalsIgnoreCase(
				intent.getAction())) {
			// The toast needs a live activity, so a detached or destroyed one is skipped.
			if (fragment.getActivity() != null
					&& !fragment.getActivity().isDestroyed()) {
				AppUtils.showDelayedToast(fragment.getActivity(),
						fragment.getString(R.string.confirm_pairing_request));
			}
			return;
		} else if (LocationManager.PROVIDERS_CHANGED_ACTION
				.equalsIgnoreCase(intent.getAction())) {

			// Check if the location service is enabled.
			if (AppUtils.isLocationEnabled(context)) {
				if (fragment.locationIssueClicked) {
					fragment.locationIssueClicked = false;
				} else {
					return;
				}
			} else {
				return;
			}
		} else {
			return;
		}
		// Reached only from the Bluetooth or location branches after their flag was cleared.
		fragment.cancelConnection();
	}
}
