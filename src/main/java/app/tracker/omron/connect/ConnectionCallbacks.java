/*
 * Relays GATT connection events to the connection fragment. Connecting shows progress. A ready
 * device is stored in connectRequest and moves the fragment to state 5. Failures hide progress and
 * choose the next state from the error type.
 */
package app.tracker.omron.connect;

import android.view.View;

import app.ble.gatt.GattErrorType;
import app.ble.gatt.listener.ConnectionListener;

import ble.peripheral.BleDevice;

public class ConnectionCallbacks implements ConnectionListener
{
    public final OmronHem9200ConnectionFragment owner;

    public ConnectionCallbacks(OmronHem9200ConnectionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onConnected() {
        owner.setProgressVisible(View.VISIBLE);
    }

    @Override
    public void onDeviceReady(BleDevice connectRequest)
    {
        connectRequest.getAddress();
        connectRequest.getAddress();
        // The stored device is what onDisconnectFailed checks later to decide whether a
        // StopRequest needs a state change.
        owner.connectRequest = connectRequest;
        owner.setConnectionState(5);
    }

    @Override
    public void onConnectFailed(GattErrorType error)
    {
        owner.setProgressVisible(View.GONE);

        error.toString();
        error.toString();
        if(error == GattErrorType.BluetoothOff)
            owner.setConnectionState(1);
    }

    @Override
    public void onDisconnectFailed(GattErrorType error)
    {
        owner.setProgressVisible(View.GONE);

        error.toString();
        error.toString();
        // The default is 6; BluetoothOff replaces it with 1, and StopRequest keeps 6 only when a
        // device was stored.
        int nextState = 6;
        if(error == GattErrorType.BluetoothOff)
            nextState = 1;
        else if(error == GattErrorType.StopRequest) {
            // a requested stop before any device was connected needs no state change
            if(owner.connectRequest == null)
                return;
        }

        owner.setConnectionState(nextState);
    }
}
