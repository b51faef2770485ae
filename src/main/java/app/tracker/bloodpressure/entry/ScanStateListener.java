/*
 * Turns scan and connection events into status codes for the entry fragment. A ready device is
 * stored in discoveredDevice and reported as status 6, and connecting shows the dialog for the
 * fragment's current deviceStatus. Bluetooth being off on either failure gives status 1. A failed
 * disconnect shows the timeout dialog 8, shows nothing when a stop request came before any device
 * was found, and gives status 7 in every other case.
 */
package app.tracker.bloodpressure.entry;

import app.ble.gatt.GattErrorType;
import app.ble.gatt.listener.ConnectionListener;
import ble.peripheral.BleDevice;

public class ScanStateListener implements ConnectionListener {

    public final BloodPressureEntryFragment fragment;

    public ScanStateListener(BloodPressureEntryFragment item) {
        this.fragment = item;
    }


    @Override
    public void onDeviceReady(BleDevice device) {
        device.getAddress();
        fragment.discoveredDevice = device;
        fragment.handleDeviceStatus(6);
    }

    @Override
    public void onConnected() {
        fragment.showDialogForCode(fragment.deviceStatus);
    }

    @Override
    public void onConnectFailed(GattErrorType error) {
        error.toString();
        if (error == GattErrorType.BluetoothOff) {
            fragment.handleDeviceStatus(1);
        }
    }

    @Override
    public void onDisconnectFailed(GattErrorType error) {
        error.toString();
        if (error == GattErrorType.BluetoothOff) {
            fragment.handleDeviceStatus(1);
        } else if (error == GattErrorType.Timeout) {
            fragment.showDialogForCode(8);
        } else if (error == GattErrorType.StopRequest && fragment.discoveredDevice == null) {
            // scan was stopped before any device was found: nothing to show
        } else {
            fragment.handleDeviceStatus(7);
        }
    }
}
