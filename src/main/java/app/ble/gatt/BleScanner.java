package app.ble.gatt;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import java.util.ArrayList;
import java.util.List;

import app.ble.gatt.listener.ConnectionListener;
import ble.peripheral.BleDevice2;

/**
 * Scans for the blood pressure cuff of one tracker over Bluetooth LE and tells its listeners:
 * the first device found is ready; a scan that cannot start (Bluetooth off) or is stopped is a
 * failure of that kind.
 */
public class BleScanner {
    public final Activity activity;
    public final String trackerId;
    public final List<ConnectionListener> listeners = new ArrayList<>();
    public BluetoothLeScanner scanner;
    public boolean scanning;

    public final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            if (!scanning || result.getDevice() == null) {
                return;
            }
            BleDevice2 device = new BleDevice2(result.getDevice());
            for (ConnectionListener listener : new ArrayList<>(listeners)) {
                listener.onDeviceReady(device);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            scanning = false;
            for (ConnectionListener listener : new ArrayList<>(listeners)) {
                listener.onConnectFailed(GattErrorType.OSNativeError);
            }
        }
    };

    public BleScanner(Activity activity, String trackerId) {
        this.activity = activity;
        this.trackerId = trackerId;
    }

    /** Adds a listener and starts scanning if no scan runs yet. */
    public void addStateListener(ConnectionListener listener) {
        listeners.add(listener);
        startScan();
    }

    public void startScan() {
        if (scanning) {
            return;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            for (ConnectionListener listener : new ArrayList<>(listeners)) {
                listener.onConnectFailed(GattErrorType.BluetoothOff);
            }
            return;
        }
        scanning = true;
        scanner.startScan(scanCallback);
        for (ConnectionListener listener : new ArrayList<>(listeners)) {
            listener.onConnected();
        }
    }

    public boolean isScanning() {
        return scanning;
    }

    public void stopScan() {
        if (!scanning) {
            return;
        }
        scanning = false;
        if (scanner != null) {
            scanner.stopScan(scanCallback);
        }
        for (ConnectionListener listener : new ArrayList<>(listeners)) {
            listener.onDisconnectFailed(GattErrorType.StopRequest);
        }
    }

    /** Stops any scan and forgets the listeners (the screen is paused). */
    public void release() {
        scanning = false;
        if (scanner != null) {
            scanner.stopScan(scanCallback);
        }
        listeners.clear();
    }
}
