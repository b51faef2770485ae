package com.privonex.health.hppatient.modules.polarble.ui;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.view.View;
import android.widget.ListView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.textview.TextViewBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.polar.adapter.DeviceListAdapter;
import app.polar.ui.DeviceListDismissListener;
import app.polar.ui.FinishActivityCallback;
import app.polar.ui.StopScanRunnable;
import app.toolbar.ToolbarHelper;

/**
 * Lists the heart rate straps found by a Bluetooth LE scan (the standard heart rate service). A
 * tapped strap opens PolarSensorTrackerActivity, which records from it.
 */
public class PolarDeviceListActivity extends BaseActivity {
    /** The standard Bluetooth heart rate service. */
    public static final String HEART_RATE_SERVICE = "0000180d-0000-1000-8000-00805f9b34fb";
    public static final long SCAN_PERIOD = 10000;

    public BluetoothLeScanner bleScanner;
    public final List<BluetoothDevice> devices = new ArrayList<>();
    public DeviceListAdapter adapter;
    public ListView deviceList;
    public TextViewBase infoText;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            if (device != null && !devices.contains(device)) {
                devices.add(device);
                adapter.notifyDataSetChanged();
                infoText.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarHelper toolbarHelper = new ToolbarHelper(this);
        toolbarHelper.setIcons(R.drawable.logo_back, 0, 0, 0);
        toolbarHelper.setTitle(R.string.polar_device_list_title);
        setProgressViewLayout(toolbarHelper.progressViewLayout);
        toolbarHelper.setNavigationListener(new FinishActivityCallback(this));
        toolbarHelper.dismissListener = new DeviceListDismissListener(this);

        deviceList = (ListView) findViewById(R.id.lvPolarDevices);
        infoText = (TextViewBase) findViewById(R.id.txtPolarDevicesInfo);
        adapter = new DeviceListAdapter(this, devices);
        deviceList.setAdapter(adapter);

        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            infoText.setText(R.string.polar_device_list_bluetooth_off);
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1001);
            return;
        }
        startScan();
    }

    /** Scans for heart rate straps for SCAN_PERIOD, then StopScanRunnable ends the scan. */
    public final void startScan() {
        bleScanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        if (bleScanner == null) {
            return;
        }
        infoText.setText(R.string.polar_device_list_scanning);
        List<ScanFilter> filters = Collections.singletonList(
                new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString(HEART_RATE_SERVICE)).build());
        bleScanner.startScan(filters, new ScanSettings.Builder().build(), scanCallback);
        handler.postDelayed(new StopScanRunnable(this), SCAN_PERIOD);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                startScan();
            } else {
                finish();
            }
        } else if (requestCode == 1002 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (bleScanner != null) {
            bleScanner.stopScan(scanCallback);
        }
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_polar_device_list;
    }

    @Override
    public String getActivityId() {
        return "PolarDeviceListActivity";
    }
}
