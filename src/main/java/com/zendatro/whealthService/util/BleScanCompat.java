/*
 * Wraps Bluetooth LE scanning behind start and stop, and forwards each result or failure to one
 * BleScanCallback. Because useBleScanner is fixed to true, setFilters builds one service-UUID
 * ScanFilter per string, low-latency ScanSettings and the ScanCallback, and start and stop go
 * through the adapter's BluetoothLeScanner. setFilters must run before start, since until then the
 * filters, settings and scan callback are all null. setCallback may be called before or after
 * start, because the receiver is read on every result.
 */
package com.zendatro.whealthService.util;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Build;
import android.os.ParcelUuid;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class BleScanCompat {
    private static final String TAG = "BleScanCompat";

    private final boolean useBleScanner = true;
    private final BluetoothAdapter adapter;
    private BluetoothAdapter.LeScanCallback leScanCallback;
    private ScanCallback scanCallback;
    private UUID[] serviceUuids;
    private List<ScanFilter> filters;
    private ScanSettings settings;
    private BleScanCallback callback;

    public BleScanCompat(BluetoothAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Each name must be a UUID string, or ParcelUuid.fromString throws IllegalArgumentException.
     * Calling this again replaces the scan callback, so a running scan must be stopped first.
     * Otherwise stop passes a different callback object than the one the scan was started with.
     */
    public void setFilters(String... names) {
        if (useBleScanner) {
            // BleScanner
            filters = new ArrayList<>();
            for (String name : names) {
                ParcelUuid uuid;
                // Parsing takes the AppUtils class lock, so it waits for any other code
                // synchronized on that class.
                synchronized (AppUtils.class) {
                    uuid = ParcelUuid.fromString(name);
                }
                ScanFilter scanFilter = new ScanFilter.Builder().setServiceUuid(uuid).build();
                filters.add(scanFilter);
            }

            settings = new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
            createScanCallback();
        } else {
            // LeScanner
            serviceUuids = new UUID[names.length];
            for (int i = 0; i < names.length; i++) {
                serviceUuids[i] = UUID.fromString(names[i]);
            }
            createLeScanCallback();
        }
    }

    private void createLeScanCallback() {
        leScanCallback = (device, rssi, scanRecord) -> dispatchScanResult(device, rssi, scanRecord);
    }

    private void dispatchScanResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (callback != null) {
            callback.onScanResult(device, rssi, scanRecord);
        }
    }

    private void createScanCallback() {
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                BluetoothDevice device = result.getDevice();
                int rssi = result.getRssi();
                // scanRecord stays null when the result carries no record, so the callback's
                // onScanResult must accept null.
                byte[] scanRecord = null;
                ScanRecord record = result.getScanRecord();
                if (record != null) {
                    scanRecord = record.getBytes();
                }
                // Results that arrive before setCallback, or after the callback is set to null,
                // are dropped.
                if (callback != null) {
                    callback.onScanResult(device, rssi, scanRecord);
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                if (callback != null) {
                    callback.onScanFailed(errorCode);
                }
            }
        };
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void startBleScan() {
        // Scanning starts only when the adapter exists and is enabled. Otherwise start returns
        // without scanning and without notifying the callback.
        if (adapter != null && adapter.isEnabled()) {
            BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
            scanner.startScan(filters, settings, scanCallback);
        } else if (adapter != null) {
            adapter.isEnabled();
        }
    }

    private void startLeScan() {
        if (adapter != null && adapter.isEnabled()) {
            if (serviceUuids != null) {
                adapter.startLeScan(serviceUuids, leScanCallback);
            } else {
                adapter.startLeScan(leScanCallback);
            }
        } else if (adapter != null) {
            adapter.isEnabled();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void stopBleScan() {
        if (adapter != null && adapter.isEnabled()) {
            BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
            // Stopping needs the same ScanCallback instance that was given to startScan.
            scanner.stopScan(scanCallback);
        } else if (adapter != null) {
            adapter.isEnabled();
        }
    }

    private void stopLeScan() {
        if (adapter != null && adapter.isEnabled()) {
            adapter.stopLeScan(leScanCallback);
        } else if (adapter != null) {
            adapter.isEnabled();
        }
    }

    public void setCallback(BleScanCallback callback) {
        this.callback = callback;
    }

    public void start() {
        if (useBleScanner) {
            startBleScan();
        } else {
            startLeScan();
        }
    }

    public void stop() {
        if (useBleScanner) {
            stopBleScan();
        } else {
            stopLeScan();
        }
    }

    /**
     * scanRecord holds the raw advertising bytes from ScanRecord.getBytes, or null when the result
     * carries none.
     */
    public interface BleScanCallback {
        void onScanResult(BluetoothDevice device, int rssi, byte[] scanRecord);

        void onScanFailed(int errorCode);
    }
}
