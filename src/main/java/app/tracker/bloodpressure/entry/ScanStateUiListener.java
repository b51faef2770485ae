/*
 * Drives the connection fragment's progress indicator and screen state from connection events. The
 * indicator is shown on connect and hidden on either kind of failure, and a ready device is stored
 * in bleDevice and shown as state 5.
 */
package app.tracker.bloodpressure.entry;

import android.view.View;

import app.ble.gatt.GattErrorType;
import app.ble.gatt.listener.ConnectionListener;
import ble.peripheral.BleDevice;

public class ScanStateUiListener implements ConnectionListener {

    public final OmronConnectionFragment fragment;

    public ScanStateUiListener(OmronConnectionFragment item) {
        this.fragment = item;
    }

    @Override
    public void onDeviceReady(BleDevice device) {
        device.getAddress();
        fragment.bleDevice = device;
        fragment.showState(5);
    }

    @Override
    public void onConnected() {
        fragment.setProgressVisibility(View.VISIBLE);
    }

    @Override
    public void onConnectFailed(GattErrorType error) {
        fragment.setProgressVisibility(View.GONE);
        error.toString();
        if (error == GattErrorType.BluetoothOff) {
            fragment.showState(1);
        }
    }

    @Override
    public void onDisconnectFailed(GattErrorType error) {
        fragment.setProgressVisibility(View.GONE);
        error.toString();
        // A timeout keeps the default state 8 and Bluetooth off gives 1. A stop request before any
        // device was found shows nothing, and any other error gives 7, so a StopRequest after a
        // device was found also ends in 7.
        int result = 8;
        if (error == GattErrorType.BluetoothOff) {
            result = 1;
        } else if (error != GattErrorType.Timeout) {
            if (error == GattErrorType.StopRequest && fragment.bleDevice == null) {
                return;
            }
            result = 7;
        }
        fragment.showState(result);
    }
}
