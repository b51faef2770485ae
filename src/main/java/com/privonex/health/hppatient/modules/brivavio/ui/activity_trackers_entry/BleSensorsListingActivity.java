/*
 * Lists Bluetooth LE sensors found through the Google Fit BLE API. onCreate checks the Fit
 * preference and the Bluetooth and body-sensor permissions, and it creates the GoogleFitManager
 * only when both permissions are granted. onResume then connects that manager and calls startScan
 * once it is connected. startScan clears the shared devices list that the adapter shows, and the
 * scan callback adds each new device and refreshes the list on the UI thread. scanState and the
 * toolbar's scan icon track whether a scan is running, while onActivityResult handles the
 * resolution, Fit and follow-on results.
 */
package com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.trackers.adapter.BleSensorsAdapter;
import app.patient.core.base.modules.trackers.entry.listeners.BleSensorsBackListener;
import app.patient.core.base.modules.trackers.entry.listeners.BleSensorsMenuListener;
import app.toolbar.ToolbarHelper;
import app.fit.auth.FitConnectionCallbacks;
import app.fit.auth.FitStatusResult;
import app.fit.auth.GoogleFitManager;
import app.prefs.PreferenceStore;

import com.google.android.gms.common.api.GoogleApiClient;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.BleDevice;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.StartBleScanRequest;
import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.listview.VerticalListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BleSensorsListingActivity extends BaseActivity {
    public final String logTag = this.getClass().getSimpleName();
    public ToolbarHelper header;
    public View progressView;
    public VerticalListView listView;
    /**
     * This is the same list object handed to the adapter, so it is changed in place (clear, add)
     * and followed by listView.refresh(); assigning a new list would detach it from the adapter.
     */
    public List<BleDevice> devices;
    /**
     * Stays null unless both permissions are granted, and onResume does not connect when it is
     * null.
     */
    public GoogleFitManager fitnessClient;

    public String scanType, trackerId;

    /**
     * Holds the last value passed to setScanStatus: 2222 while a scan runs, 3333 after it stops or
     * fails.
     */
    public int scanState;
    public final static int DEFAULT_CODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        header = new ToolbarHelper(this);
        header.setIcons(R.drawable.logo_back, DEFAULT_CODE, DEFAULT_CODE, DEFAULT_CODE);
        header.setTitle(R.string.ble_sensors_listing_activity_title);
        setProgressViewLayout(progressView = header.progressView);
        header.setOnBackClickListener(new BleSensorsBackListener(this));
        header.menuClickListener = new BleSensorsMenuListener(this);

        if (savedInstanceState != null) {
            if (fitnessClient != null)
                fitnessClient.connecting = savedInstanceState.getBoolean("auth_state_pending");
        }

        Intent i = getIntent();
        if (i != null) {
            scanType = i.getStringExtra("TYPE");
            scanType = "Pulse";
            trackerId = i.getStringExtra("TRACKER_ID");
        }

        if (!PreferenceStore.isGoogleFitEnabled(BleSensorsListingActivity.this))
            finish();

        listView = (VerticalListView) findViewById(R.id.listView);
        devices = new ArrayList<>();
        BleSensorsAdapter adapter = new BleSensorsAdapter(this, devices);
        listView.setAdapter(adapter);
        listView.getDoActionButtonVList().setVisibility(View.GONE);
        listView.setEmptyCaseImage(R.drawable.bluetooth_icon);

        //If permission of bluetooth not granted then show not suitable for bluetooth.
        if (checkManifestPermition(Manifest.permission.BLUETOOTH)) {
            if (checkManifestPermition(Manifest.permission.BODY_SENSORS)) {
                fitnessClient = new GoogleFitManager(this);
                // Carries the saved auth_state_pending flag into the newly created manager.
                if (savedInstanceState != null)
                    fitnessClient.connecting = savedInstanceState.getBoolean("auth_state_pending");
                listView.setInfoText(new int[]{R.string.ble_sensor_empty_text_1,
                        R.string.ble_sensor_empty_text_2,
                        R.string.ble_sensor_empty_button_text});
                // Returning here skips the refresh below; the list is refreshed when startScan
                // runs after the connection.
                return;
            } else {
                listView.setEmptyCaseImage(R.drawable.body_sensor);
                listView.setInfoText(new int[]{R.string.ble_sensor_no_body_sensor_permission_1,
                        R.string.ble_sensor_no_body_sensor_permission_2,
                        R.string.ble_sensor_empty_button_text});
            }
        } else {
            listView.setInfoText(new int[]{R.string.ble_sensor_no_bluetooth_permission_1,
                    R.string.ble_sensor_no_bluetooth_permission_2,
                    R.string.ble_sensor_empty_button_text});
        }
        // Shows the empty-state text for whichever permission is missing.
        listView.refresh();
    }

    @Override
    public String getActivityId() {
        return "BleSensorsListingActivity";
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_ble_sensors_listing;
    }


    @Override
    public void onActivityResult(final int request, int resultCode, Intent data) {
        switch (request) {
            // 1001 is the request code startScan uses for status resolution: RESULT_OK retries the
            // scan, a cancel closes the screen with RESULT_CANCELED, and other codes do nothing.
            case 1001:
                if (resultCode == Activity.RESULT_OK) {
                    startScan();
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    setResult(RESULT_CANCELED);
                    finish();
                }
                break;
            case 9929:
                // Results for 9929 are handed to the Fit manager along with the result code.
                fitnessClient.onActivityResult(resultCode);
                break;
            case 1002:
                // Passes the result code of request 1002 straight to this activity's caller and
                // closes the screen.
                setResult(resultCode);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The progress view stays visible until onConnected hides it and starts the scan.
        getProgressViewLayout().setVisibility(View.VISIBLE);
        if (fitnessClient != null)
            fitnessClient.getClient(new FitConnectionCallbacks() {
                @Override
                public void onConnected(Bundle bundle) {
                    getProgressViewLayout().setVisibility(View.GONE);
                    startScan();
                }
            });
    }

    public final void startScan() {
        // Sets the scanning state first so the toolbar shows the stop icon while results are
        // pending.
        setScanStatus(2222);
        devices.clear();
        listView.refresh();
        getProgressViewLayout().setVisibility(View.VISIBLE);

        FitStatusResult listener = new FitStatusResult() {
            @Override
            public void onResult(Status result) {
                Status status = result;
                Objects.requireNonNull(status);
                // On failure the progress view is hidden and the start icon comes back. Status
                // 5014 also starts a resolution under request 1001, and an OK result from it
                // restarts the scan through onActivityResult.
                if (!status.isSuccess()) {
                    getProgressViewLayout().setVisibility(View.GONE);
                    setScanStatus(3333);
                    if (status.getStatusCode() == 5014) {
                        try {
                            status.startResolutionForResult(BleSensorsListingActivity.this, 1001);
                        } catch (IntentSender.SendIntentException e) {
                            Log.i(logTag, "SendIntentException: " + e.getMessage());
                        }
                    }
                    Log.i(logTag, "BLE scan unsuccessful");
                } else {
                    Log.i(logTag, "ble scan status message: 0");
                    Log.i(logTag, "BLE scan successful: " + status.toString());
                }
            }

            @Override
            public void onDeviceFound(BleDevice device) {
                Log.d(logTag, "onDeviceFound - " + device.getName());
                // contains() relies on BleDevice equality, so a device reported more than once
                // gets a single row; runOnUiThread keeps the list refresh on the main thread.
                if (!devices.contains(device)) {
                    devices.add(device);
                    BleSensorsListingActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            listView.refresh();
                        }
                    });
                }
            }

            @Override
            public void onScanStopped() {
                // Runs when the scan ends, hiding the progress view and returning the toolbar to
                // the start icon on the UI thread.
                BleSensorsListingActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getProgressViewLayout().setVisibility(View.GONE);
                        setScanStatus(3333);
                    }
                });
            }
        };

        GoogleFitManager manager = fitnessClient;
        String type = scanType;
        GoogleApiClient apiClient = manager.client;
        // Scanning needs a connected client; only the pulse type is filtered for
        if (apiClient != null && apiClient.isConnected()) {
            DataType[] dataTypes;
            // The match is case-insensitive after trimming, so " Pulse " requests heart-rate BPM,
            // while null or any other type sends an empty data-type array.
            if (type == null || !type.trim().equalsIgnoreCase("PULSE")) {
                dataTypes = new DataType[0];
            } else {
                dataTypes = new DataType[]{DataType.TYPE_HEART_RATE_BPM};
            }
            ArrayList<DataType> dataTypeList = new ArrayList<>(dataTypes.length);
            for (DataType dataType : dataTypes) {
                dataTypeList.add(dataType);
            }
            // The scan times out after 10 seconds, and the same listener serves as both the device
            // callback and the start-request result callback.
            StartBleScanRequest scanRequest = new StartBleScanRequest.Builder().setDataTypes(dataTypeList.toArray(new DataType[0])).setBleScanCallback(listener).setTimeoutSecs(10).build();
            Fitness.BleApi.startBleScan(manager.client, scanRequest).setResultCallback(listener);
        }
    }

    /**
     * Only the third toolbar slot changes: 2222 shows the stop icon and 3333 the start icon, while
     * 1111 or any other value leaves drawable at 0, the same value DEFAULT_CODE gives the other
     * unused slots.
     */
    public final void setScanStatus(int state) {
        scanState = state;
        int drawable = 0;

        switch (state) {
            case 1111:
                break;
            case 2222:
                drawable = R.drawable.stop_ble_scan;
                break;
            case 3333:
                drawable = R.drawable.start_ble_scan;
                break;
        }
        header.setIcons(R.drawable.logo_back, DEFAULT_CODE, drawable, DEFAULT_CODE);
    }
}
