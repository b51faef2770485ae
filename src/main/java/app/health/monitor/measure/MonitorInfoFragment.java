/*
 * Drives the health monitor's device-information screen. BLE states reported through onError
 * become observable texts, clickConnect starts scanning or connecting after permission and
 * location checks, and the logged-in account's bound devices are listed. createBinding wires the
 * observables into the layout, primes them with the current status and, when logged in, creates
 * deviceAdapter before loadDeviceList fills it via DeviceListSubscriber. The first 101 state calls
 * clickConnect itself and rewires the activity's start and stop buttons. onDestroy disconnects a
 * connected device and, when logged in, resets the socket manager and statusCode.
 */
package app.health.monitor.measure;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.util.AppUtils;
import app.health.DeviceException;
import app.health.HealthDeviceManager;
import app.health.listener.DeviceCallback;
import app.health.listener.BluetoothStateCallback;
import app.health.listener.ResultMarker;
import app.health.listener.TaskListener;
import app.binding.oximeter.EcgControlsBindingBase;
import app.ui.adapter.BindDeviceAdapter;
import app.tracker.dialog.AppDialog;
import app.ui.image.QrCodeInfo;
import app.healthmonitor.ui.EnableStartButtonRunnable;
import app.healthmonitor.ui.SwitchToMeasureRunnable;
import app.healthmonitor.ui.SwitchToResultsRunnable;
import app.bind.CssSocketManager;
import app.bind.DeviceListLoader;

import com.zendatro.whealthService.util.IBleDev;
import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.AppController;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity.HealthMonitorActivity;

public class MonitorInfoFragment extends HealthMonitorFragment implements ResultMarker, TaskListener, DeviceCallback, BluetoothStateCallback {

    public static final int INITIAL_STATE;

    /**
     * Set by the mode radio group in createBinding. When true, clickConnect opens DeviceScanDialog
     * instead of starting the scan directly.
     */
    public boolean radioB1Selected;
    /**
     * Created by clickConnect when radioB1Selected is true. onFinish refreshes its list only while
     * its dialog is showing.
     */
    public DeviceScanDialog scanDialog;
    /**
     * Created only when the user is logged in at binding time. DeviceListSubscriber clears and
     * refills it.
     */
    public BindDeviceAdapter deviceAdapter;
    public final QrCodeInfo enableText = new QrCodeInfo("Enable Device");
    public final QrCodeInfo statusText = new QrCodeInfo("");
    public final QrCodeInfo deviceNameText = new QrCodeInfo("");
    public final QrCodeInfo batteryText = new QrCodeInfo("");
    public final QrCodeInfo dataText = new QrCodeInfo("");
    public final QrCodeInfo secondaryText = new QrCodeInfo("");
    public final QrCodeInfo primaryText = new QrCodeInfo("");
    /**
     * Holds the AppController.isLogin object itself, so the layout visibility and the login checks
     * in this class follow that shared value.
     */
    public final ObservableBoolean loginState = AppController.isLogin;
    /**
     * Bound to the layout through setSpeed. DeviceListSubscriber sets it to 1 for a primary-bound
     * first device and to 2 otherwise; onError for 100 and 101, and onDestroy when logged in,
     * reset it to 0.
     */
    public final ObservableInt statusCode = new ObservableInt(0);

    public final QrCodeInfo titleText = new QrCodeInfo("");
    public final QrCodeInfo infoText = new QrCodeInfo("");

    /**
     * Stays 0 until the first 101 state in onError. While it is 1, later 101 states take the
     * scan-timeout branch instead of the connect setup.
     */
    public int connectState = 0;

    static {
        INITIAL_STATE = 0;
    }

    @Override
    public void onDestroy() {

        // The disconnect runs whatever the login state, and before the logged-in reset and
        // super.onDestroy.
        if (HealthDeviceManager.getInstance().isConnected())
            HealthDeviceManager.getInstance().disconnect();

        if (loginState.get()) {
            CssSocketManager.getInstance().reset();
            statusCode.set(0);
        }
        super.onDestroy();
    }

    @Override
    public void onError(int resultCode) {

        // The codes are BLE states, as createBinding passes getStatus() here. 102 and 103 return
        // early and leave statusCode unchanged.
        switch (resultCode) {
            case 100:
                clearTexts();
                enableText.setContent(getResources().getString(R.string.hm_enable));
                break;
            case 101:
                if (connectState == 0) {
                    // Flipped first, so the connect setup below runs once and a later 101 shows
                    // the scan-timeout texts instead.
                    connectState = 1;
                    titleText.setContent(getResources().getString(R.string.hm_hem_9200_ble_device_connection_title_connecting_device));
                    infoText.setContent(getResources().getString(R.string.hm_hem_9200_ble_device_connection_info_connecting_device));
                    enableText.setContent(getResources().getString(R.string.omron_hem_9200_ble_device_connection_sync_data_button_text));
                    // clickConnect re-reads the status, and with 101 it goes down its permission,
                    // location and scan path.
                    clickConnect(null);
                    // The stop button stops scanning, switches the activity to its results view
                    // and shows the stop texts.
                    HealthMonitorActivity.stopButton.setOnClickListener(v -> {
                        HealthDeviceManager.getInstance().scan(false);

                        HealthMonitorActivity.instance.runOnUiThread(new SwitchToResultsRunnable());
                        titleText.setContent(getResources().getString(R.string.device_stop));
                        infoText.setContent(getResources().getString(R.string.device_stop_message));

                    });

                    // The start button switches back to the measure view, restarts scanning and
                    // calls clickConnect again.
                    HealthMonitorActivity.startButton.setOnClickListener(v -> {
                        activity.runOnUiThread(() -> {
                            HealthMonitorActivity.instance.runOnUiThread(new SwitchToMeasureRunnable());
                            HealthDeviceManager.getInstance().scan(true);
                            clickConnect(null);
                        });

                    });

                } else {
                    // Any exception from setting the timeout texts or switching views is ignored,
                    // so clearTexts and the statusCode reset still run.
                    try {
                        titleText.setContent(getResources().getString(R.string.hm_hem_9200_ble_device_connection_title_scan_timeout));
                        infoText.setContent(getResources().getString(R.string.hm_hem_9200_ble_device_connection_info_scan_timeout));
                        HealthMonitorActivity.instance.runOnUiThread(new SwitchToResultsRunnable());
                    } catch (Exception ignore) {
                    }
                }
                // Runs on both 101 branches, after the connecting or timeout texts are set. It
                // leaves the enable, title and info texts untouched.
                clearTexts();
                break;
            case 102:
                enableText.setContent(getResources().getString(R.string.hm_connecting));
                return;
            case 103:
                titleText.setContent(getResources().getString(R.string.hm_hem_9200_ble_device_connection_title_connected_device));
                infoText.setContent(getResources().getString(R.string.hm_hem_9200_ble_device_connection_info_connected_device));
                HealthMonitorActivity.instance.runOnUiThread(new EnableStartButtonRunnable());
                return;
            default:
                return;
        }

        // Reached only by states 100 and 101, since every other case returns.
        statusCode.set(0);
    }

    public void clickConnect(View view) {


        // The connecting texts are set before the status is read, so they appear even when the
        // status matches no case.
        titleText.setContent(getResources().getString(R.string.hm_hem_9200_ble_device_connection_title_connecting_device));
        infoText.setContent(getResources().getString(R.string.hm_hem_9200_ble_device_connection_info_connecting_device));

        int b = HealthDeviceManager.getInstance().getStatus();
        Log.e("clickConnect", "bleState:" + b);
        switch (b) {
            case 100: {
                HealthDeviceManager controller = HealthDeviceManager.getInstance();
                if (controller.isConnected()) {
                    // Bluetooth is opened only when the manager reports a connection. Otherwise
                    // state 100 changes nothing beyond the texts.
                    controller.sensor.openBluetooth();
                }
                break;
            }
            case 101: {
                AlertDialog.Builder builderStartScan;

                // While a scan is running, the user gets a wait dialog whose OK button uses
                // StopScanListener.INSTANCE.
                if (HealthDeviceManager.getInstance().isScanning()) {
                    builderStartScan = new AppDialog(activity);
                    builderStartScan
                            .setTitle(getString(R.string.Permission_alert))
                            .setMessage("Scanning device, please wait...")
                            .setNegativeButton(getString(R.string.cancel), null)
                            .setPositiveButton(getString(R.string.ok), StopScanListener.INSTANCE);
                } else {
                    boolean granted = false;
                    // From API 29 (Q) the fine-location permission is requested; below it, the
                    // coarse one.
                    String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                            ? Manifest.permission.ACCESS_FINE_LOCATION
                            : Manifest.permission.ACCESS_COARSE_LOCATION;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Context ctx = getContext();
                        // A null context leaves granted false, so the case ends without asking for
                        // permission or scanning.
                        if (ctx != null) {
                            if (ContextCompat.checkSelfPermission(ctx, permission) != PackageManager.PERMISSION_GRANTED) {
                                // Request code 411 equals the 0x19B checked in
                                // onRequestPermissionsResult, which retries clickConnect once the
                                // grant arrives. Until then granted stays false and the case stops
                                // here.
                                requestPermissions(new String[]{permission}, 411);
                            } else {
                                granted = true;
                            }
                        }
                    } else {
                        granted = true;
                    }
                    if (!granted) {
                        break;
                    }
                    // With location on, the scan or scan dialog starts and the case ends without
                    // an alert. With location off, the location dialog below is built instead.
                    if (AppUtils.isGpsEnabled(getContext())) {
                        if (radioB1Selected) {
                            scanDialog = new DeviceScanDialog();
                            scanDialog.show(activity.getSupportFragmentManager(), "");
                        } else {
                            HealthDeviceManager.getInstance().scan(true);
                        }
                        break;
                    }

                    builderStartScan = new AppDialog(activity);
                    builderStartScan
                            .setTitle(getString(R.string.Permission_alert))
                            .setMessage("Android 6.0 and above systems need to turn on"
                                    + " the position switch to scan for Bluetooth devices.")
                            .setNegativeButton(android.R.string.cancel, null)
                            .setPositiveButton(android.R.string.ok, new ShowErrorClickListener(this));
                }

                // Shows whichever dialog the case built: the wait-while-scanning one or the
                // location one.
                builderStartScan.create().show();
                break;
            }
            case 103:
            case 104:
            case 105:
                // States 103, 104 and 105 all disconnect the device.
                HealthDeviceManager.getInstance().disconnect();
                break;
            default:
                break;
        }
    }

    @Override
    public ViewDataBinding createBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding setter names do not match the fields; for example, statusCode goes to
        // setSpeed and loginState to setVisible.
        EcgControlsBindingBase binding = DataBindingUtil.inflate(inflater, R.layout.fragment_monitor_info, container, false);
        binding.setModel(this);
        binding.setFirstAction(enableText);
        binding.setEighthAction(statusText);
        binding.setFourthAction(deviceNameText);
        binding.setFifthAction(batteryText);
        binding.setNinthAction(dataText);
        binding.setThirdAction(secondaryText);
        binding.setSecondAction(primaryText);
        binding.setVisible(loginState);
        binding.setSpeed(statusCode);

        binding.setSixthAction(titleText);
        binding.setSeventhAction(infoText);
        binding.modeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id clears the flag, so direct scanning becomes the choice.
                radioB1Selected = (checkedId == R.id.radioB1);
            }
        });
        // Runs the BLE-state handling once with the current status, so the texts and buttons match
        // the device before the user acts. For 101 this can start clickConnect right away.
        onError(HealthDeviceManager.getInstance().getStatus());
        if (loginState.get()) {
            // The adapter shares deviceNameText. loadDeviceList must follow this assignment,
            // because DeviceListSubscriber writes into deviceAdapter.
            binding.setAdapter(deviceAdapter = new BindDeviceAdapter(getContext(), deviceNameText));

            loadDeviceList();

        }
        return binding;
    }

    /**
     * Loads the devices bound to the vendor cloud account into the adapter (only when logged in to
     * it).
     */
    public void loadDeviceList() {
        // Passes false as notifyOnLoad, which DeviceListSubscriber hands to BindingCallback when a
        // device name is already shown.
        DeviceListLoader.loadDevices().subscribe(new DeviceListSubscriber(this, false));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // A failed cast or lookup is ignored and leaves activity as it was. onFinish and the
            // start button later call runOnUiThread on it.
            activity = (HealthMonitorActivity) getActivity();

        } catch (Exception ignore) {
        }

        // Register for connection, battery and measurement callbacks; the last three need a HealthMonitor device.
        HealthDeviceManager controller = HealthDeviceManager.getInstance();
        if (controller.isConnected()) {
            // This listener is added before the device-type checks, so it stays registered even if
            // a check ends the method early.
            controller.sensor.addListener(this);
        }

        HealthDeviceManager batteryController = HealthDeviceManager.getInstance();
        // Returns for any device type other than "HealthMonitor". The remaining listeners are then
        // never registered.
        if (!"HealthMonitor".equals(batteryController.deviceType)) {
            return;
        }
        // The battery listener is set only when a device object exists.
        IBleDev bleDev = batteryController.device;
        if (bleDev != null) {
            bleDev.getBatteryTask().setBatteryStateListener(this);
        }

        HealthDeviceManager callbackController = HealthDeviceManager.getInstance();
        if (!"HealthMonitor".equals(callbackController.deviceType)) {
            throw new DeviceException("HealthMonitor");
        }
        if (callbackController.isConnected()) {
            callbackController.sensor.addListener(this);
        }

        HealthDeviceManager markerController = HealthDeviceManager.getInstance();
        if (!"HealthMonitor".equals(markerController.deviceType)) {
            throw new DeviceException("HealthMonitor");
        }
        if (markerController.isConnected()) {
            markerController.sensor.addListener(this);
        }
    }

    @Override
    public void onBluetoothDisabled() {
        Intent bleIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // Request code 35 is matched in onActivityResult, which toasts whether Bluetooth was
        // turned on.
        startActivityForResult(bleIntent, 35);
    }

    @Override
    public void onBluetoothUnsupported() {
        Toast.makeText(getContext(), "Bluetooth does not support", Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getTitle() {
        return "Device information";
    }

    @Override
    public void onFinish() {
        // Posted to the UI thread. Nothing happens when no scan dialog was created or its dialog
        // is not showing.
        activity.runOnUiThread(() -> {
            if (scanDialog != null) {
                if (scanDialog.dialog != null && scanDialog.dialog.isShowing()) {
                    scanDialog.updateDeviceList();
                }
            }
        });
    }

    /**
     * Maps 0, 1 and 2 to the primary, secondary and data texts. For example, setStatusText(1, s)
     * sets secondaryText, and any other value is ignored.
     */
    public void setStatusText(int data, String s) {
        QrCodeInfo textView;
        switch (data) {
            case 0:
                textView = primaryText;
                break;
            case 1:
                textView = secondaryText;
                break;
            case 2:
                textView = dataText;
                break;
            default:
                return;
        }
        textView.setContent(s);
    }

    public void clearTexts() {
        statusText.setContent("");
        deviceNameText.setContent("");
        batteryText.setContent("");
        dataText.setContent("");
        secondaryText.setContent("");
        primaryText.setContent("");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // The results count as all granted when every entry is zero, since PERMISSION_GRANTED is
        // 0.
        boolean val = AppUtils.isAllZero(grantResults);
        if (requestCode == 0x19B && val) {
            try {
                // Waits one second before retrying; clickConnect then re-reads the status and
                // checks the permission again.
                Thread.sleep(1000);
                clickConnect(null);

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 35, started by onBluetoothDisabled, is handled here.
        if (requestCode == 35)
            Toast.makeText(getContext(), resultCode == Activity.RESULT_OK ? "Bluetooth is turned on" : "Bluetooth failed to open", Toast.LENGTH_SHORT).show();

    }
}
