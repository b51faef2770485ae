/*
 * Connects to a Bluetooth LE heart-rate sensor, collects pulse readings during a timed recording,
 * and uploads them as one bulk entry. onCreate binds BluetoothLeService, and onServiceConnected
 * sets up the service's manager and adapter and connects to the address taken from the launching
 * intent. onResume registers gattReceiver and onPause unregisters it; the receiver swaps the
 * connecting and connected layouts and subscribes to the Heart Rate Measurement characteristic.
 * While recording is true, it stores positive readings in pulseEntries and totalPulse.
 * CountdownTask ticks the timer on the UI thread and, when the count runs out, stops recording and
 * posts the collected entries.
 */
package com.privonex.health.hppatient.modules.polarble.ui;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.api.ApiUrls;
import app.polar.ui.BulkUploadCallback;
import app.polar.ui.SensorTrackerActivityCallback;
import app.polar.ui.NavigationDismissListener;
import app.polar.ui.ProgressClickListener;
import app.polar.ui.PulseUpdateRunnable;
import app.polar.ui.StartScanClickListener;
import app.util3.AppUtils;
import app.net.request.ApiClient;
import app.prefs.PreferenceStore;
import app.toolbar.ToolbarHelper;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.modules.brivavio.models.sensor.BaseSensorModel;
import com.privonex.health.hppatient.modules.brivavio.models.sensor.PulseModel;
import com.privonex.health.hppatient.modules.brivavio.models.sensor.SensorEntries;
import com.privonex.health.hppatient.modules.polarble.service.BluetoothLeService;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class PolarSensorTrackerActivity extends BaseActivity {

    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected and onDestroy; gattReceiver
     * reads its gatt and adapter fields directly.
     */
    public BluetoothLeService bluetoothService;
    /**
     * Gate for incoming data broadcasts; while false, ACTION_DATA_AVAILABLE payloads are ignored
     * entirely, neither stored nor shown.
     */
    public boolean recording = false;
    public static final int DEFAULT_VALUE = 0;
    public String deviceAddress;
    /**
     * The characteristic most recently subscribed for notifications, kept so a later discovery
     * pass can turn its notifications off before issuing a read.
     */
    public BluetoothGattCharacteristic heartRateCharacteristic;
    /**
     * Running sum of accepted readings only; readings of 72 and 75 give 147, while a reading of 0
     * adds nothing.
     */
    public int totalPulse;
    public ImageView heartIcon;
    /**
     * Animation frames cycled by CountdownTask once per tick; frame 0 is also the resting image
     * shown when the count reaches zero.
     */
    public final int[] heartIcons = {
            R.drawable.heart_rate_active_1, R.drawable.heart_rate_active_2,
            R.drawable.heart_rate_active_3, R.drawable.heart_rate_active_4,
            R.drawable.heart_rate_active_5, R.drawable.heart_rate_active_6,
            R.drawable.heart_rate_active_7, R.drawable.heart_rate_active_8,
            R.drawable.heart_rate_active_9, R.drawable.heart_rate_active_10,
            R.drawable.heart_rate_active_11, R.drawable.heart_rate_active_12,
            R.drawable.heart_rate_active_13, R.drawable.heart_rate_active_14,
            R.drawable.heart_rate_active_15, R.drawable.heart_rate_active_16,
    };
    public CountdownTask countdownTask;
    public TextViewBase bpValueText;
    public TextViewBase highText;
    public TextViewBase avgText;
    public TextViewBase lowText;
    public TextViewBase timerText;
    public TextViewBase infoText;
    public RelativeLayout startButton;
    public LinearLayout stopButton;
    public ConstraintLayout connectingLayout;
    public ConstraintLayout connectedLayout;
    /**
     * Created in onCreate before any listener is attached, so the receiver and the upload step can
     * assume it is non-null.
     */
    public SensorEntries<PulseModel> pulseEntries;
    public final String className = getClass().getSimpleName();

    /**
     * Binding is asynchronous, so the connect to deviceAddress happens here rather than in
     * onCreate, once the service instance exists.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            bluetoothService = ((BluetoothLeService.BluetoothLeServiceBinder) service).getService();

            // initialize the Bluetooth manager and adapter of the service
            boolean initialized;
            // The assignment inside the condition runs only when the manager is still null, so a
            // service bound a second time keeps its existing manager.
            if (bluetoothService.bluetoothManager == null
                    && (bluetoothService.bluetoothManager = (BluetoothManager) bluetoothService.getSystemService(Context.BLUETOOTH_SERVICE)) == null) {
                Log.e(BluetoothLeService.TAG, "Unable to initialize BluetoothManager.");
                initialized = false;
            } else if ((bluetoothService.bluetoothAdapter = bluetoothService.bluetoothManager.getAdapter()) != null) {
                initialized = true;
            } else {
                Log.e(BluetoothLeService.TAG, "Unable to obtain a BluetoothAdapter.");
                initialized = false;
            }

            // Both failure branches above end here: the error is logged and the activity is asked
            // to finish.
            if (!initialized) {
                Log.e(className, "Unable to initialize Bluetooth");
                finish();
            }

            // perform device connection
            bluetoothService.connect(deviceAddress);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            bluetoothService = null;
        }
    };

    /**
     * Registered only between onResume and onPause, so broadcasts sent while the activity is
     * paused are not seen.
     */
    public final BroadcastReceiver gattReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
                connectedLayout.setVisibility(View.VISIBLE);
                connectingLayout.setVisibility(View.GONE);

            } else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
                connectedLayout.setVisibility(View.GONE);
                connectingLayout.setVisibility(View.GONE);

            } else if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
                // Walks every characteristic of every discovered service; a null gatt or service
                // list leaves the receiver doing nothing.
                BluetoothGatt gatt = bluetoothService.bluetoothGatt;
                List<BluetoothGattService> gattServices;
                if (gatt == null) {
                    gattServices = null;
                } else {
                    gattServices = gatt.getServices();
                }
                if (gattServices != null) {
                    Iterator<BluetoothGattService> iterator = gattServices.iterator();
                    while (iterator.hasNext()) {
                        for (BluetoothGattCharacteristic characteristic : iterator.next().getCharacteristics()) {
                            String uuid = characteristic.getUuid().toString();
                            // Heart Rate Measurement characteristic
                            if (uuid.equals("00002a37-0000-1000-8000-00805f9b34fb")) {
                                int properties = characteristic.getProperties();
                                // For a readable characteristic, any earlier subscription is
                                // switched off and cleared first, then a single read is issued if
                                // the service has both an adapter and a gatt.
                                if ((properties & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
                                    if (heartRateCharacteristic != null) {
                                        bluetoothService.setCharacteristicNotification(heartRateCharacteristic, false);
                                        heartRateCharacteristic = null;
                                    }
                                    if (bluetoothService.bluetoothAdapter != null) {
                                        BluetoothGatt bluetoothGatt = bluetoothService.bluetoothGatt;
                                        if (bluetoothGatt != null) {
                                            bluetoothGatt.readCharacteristic(characteristic);
                                        } else {
                                            Log.w(BluetoothLeService.TAG, "BluetoothAdapter not initialized");
                                        }
                                    } else {
                                        Log.w(BluetoothLeService.TAG, "BluetoothAdapter not initialized");
                                    }
                                }
                                // Checked independently of the read branch, so a characteristic
                                // that is both readable and notifiable gets a read and is then
                                // subscribed and remembered again.
                                if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                                    heartRateCharacteristic = characteristic;
                                    bluetoothService.setCharacteristicNotification(characteristic, true);
                                }
                            }
                        }
                    }
                }

            } else if ("com.example.bluetooth.le.ACTION_DATA_AVAILABLE".equals(action)) {
                final String data = intent.getStringExtra("com.example.bluetooth.le.EXTRA_DATA");
                if (recording && data != null) {
                    PulseModel pulseModel = new PulseModel(data);
                    // Non-positive readings are left out of the sum and the entries, but the
                    // runnable below still receives them for display.
                    if (pulseModel.getValueAsInt() > 0) {
                        totalPulse += pulseModel.getValueAsInt();
                        pulseEntries.add(pulseModel);

                    }
                    // Receivers registered without a handler run on the main thread, so
                    // runOnUiThread executes this runnable immediately.
                    runOnUiThread(new PulseUpdateRunnable(PolarSensorTrackerActivity.this, pulseModel));
                }

            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ToolbarHelper toolbarHelper = new ToolbarHelper(this);
        toolbarHelper.setIcons(R.drawable.logo_back, 0, 0, 0);
        toolbarHelper.setTitle(R.string.add_sensor_tracker_activity);
        setProgressViewLayout(toolbarHelper.progressViewLayout);
        toolbarHelper.setNavigationClickListener(new SensorTrackerActivityCallback(this));
        toolbarHelper.dismissListener = new NavigationDismissListener(this);

        // deviceAddress stays null when the intent or its DEVICE_ADDRESS extra is missing, and
        // that null is what connect receives.
        final Intent trackerIntent = getIntent();
        if (trackerIntent != null) {
            trackerIntent.getStringExtra("DEVICE_NAME");
            deviceAddress = trackerIntent.getStringExtra("DEVICE_ADDRESS");
        }

        getBaseLayout().setBackgroundColor(getResources().getColor(R.color.app_title_bar_text_color));
        heartIcon = findViewById(R.id.imgIcon);
        bpValueText = findViewById(R.id.tvBpValue);
        highText = findViewById(R.id.txtHigh);
        avgText = findViewById(R.id.txtAvg);
        lowText = findViewById(R.id.txtLow);
        timerText = findViewById(R.id.lblTimer);
        infoText = findViewById(R.id.lblLongInfoText);
        startButton = findViewById(R.id.btnStart);
        stopButton = findViewById(R.id.btnStop);
        connectingLayout = findViewById(R.id.clConnecting);
        connectedLayout = findViewById(R.id.clConnected);
        pulseEntries = new SensorEntries<>();
        startButton.setOnClickListener(new StartScanClickListener(PolarSensorTrackerActivity.this));
        stopButton.setOnClickListener(new ProgressClickListener(PolarSensorTrackerActivity.this));

        //start connection
        Intent gattServiceIntent = new Intent(this, BluetoothLeService.class);
        // BIND_AUTO_CREATE starts the service if needed; control continues in
        // serviceConnection.onServiceConnected once binding completes.
        bindService(gattServiceIntent, serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The four actions here must match the strings compared in gattReceiver, or those branches
        // never fire.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_DATA_AVAILABLE");
        registerReceiver(gattReceiver, intentFilter);

        // On the first resume the binding has usually not completed and this is skipped; on later
        // resumes it reconnects to the same address.
        if (bluetoothService != null) {
            final boolean result = bluetoothService.connect(deviceAddress);
            Log.d(className, "Connect request result=" + result);
        }
    }

    /**
     * Setting remainingSeconds to 0 makes the worker's next check see zero, so it posts the upload
     * step and leaves its loop. Hiding the stop button and clearing keep-screen-on end the
     * recording UI.
     */
    public final void stopRecording() {
        recording = false;
        getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        countdownTask.remainingSeconds = 0;
        stopButton.setVisibility(View.GONE);
    }


    @Override
    public String getActivityId() {
        return "PolarSensorTrackerActivity";
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_polar_sensor_tracker;
    }

    /**
     * Empty body, so the system back button neither finishes the activity nor runs the default
     * handling.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the bindService call in onCreate.
        unbindService(serviceConnection);
        bluetoothService = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(gattReceiver);
    }

    /**
     * Counts down from 10 seconds. The worker thread only posts work and sleeps; every change to
     * the count and the views happens on the UI thread.
     */
    public class CountdownTask implements Runnable {

        /**
         * Volatile because the UI thread writes it and the worker thread reads it in its loop
         * check.
         */
        public volatile int remainingSeconds = 10;
        /**
         * Only touched inside runnables posted to the UI thread, so it needs no synchronization.
         */
        public int iconIndex = 0;

        final PolarSensorTrackerActivity getActivity() {
            return PolarSensorTrackerActivity.this;
        }

        public void run() {
            // Looper.prepare throws if the thread already has a Looper, so run can be called only
            // once on a given thread.
            Looper.prepare();

            // This runs on a worker thread, but the count is only decremented inside the posted UI
            // runnable. Each pass posts one tick and then sleeps a second. The loop ends once the
            // count has reached zero or below.
            while (true) {
                timerText.post(new Runnable() {
                    public void run() {
                        int remaining;
                        synchronized (CountdownTask.this) {
                            // Decrementing under the task's lock keeps each tick's read-and-update
                            // atomic; the displayed value is clamped at zero even if the field
                            // goes negative.
                            remaining = --remainingSeconds;
                        }
                        if (remaining < 0)
                            remaining = 0;
                        // The separator blinks with parity: 9 shows as "00 09" and 8 as "00:08";
                        // 75 would show as "01 15".
                        String text = String.format("%02d" + (remaining % 2 == 0 ? ":" : " ") + "%02d",
                                remaining / 60, remaining % 60);
                        timerText.setText(text);
                        // Reads the field after the decrement, so the tick that lands exactly on
                        // zero shows frame 0; any other tick advances through the frames in order.
                        heartIcon.setImageResource(remainingSeconds == 0 ? heartIcons[0] : heartIcons[iconIndex++ % heartIcons.length]);

                    }
                });
                // At zero or below the worker does not sleep; it posts the stop-and-upload step to
                // the UI thread once and ends.
                if (remainingSeconds <= 0) {
                    stopButton.post(new Runnable() {
                        public void run() {
                            stopRecording();
                            for (BaseSensorModel model : pulseEntries.getComputedTrackerEntriesForPulse()) {
                                AppUtils.formatDate(model.getDateCreated(), "dd MMM yyyy hh:mm ");
                                model.getValue();
                            }

                            // With no computed entries nothing is uploaded and the activity simply
                            // finishes.
                            List<BaseSensorModel> pulseModels = pulseEntries.getComputedTrackerEntriesForPulse();
                            if (pulseModels.isEmpty()) {
                                finish();
                                return;
                            }
                            JSONArray entriesDataArray = new JSONArray();
                            // A JSONException stops adding entries, and the partly filled array is
                            // still sent below.
                            try {
                                for (BaseSensorModel entryData : pulseModels) {
                                    entriesDataArray.put(entryData.toJSON());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String apiUrl = ApiUrls.addBulkTrackerEntryUrl;
                            // Keys and values are paired by position, so both arrays must keep the
                            // same order and length.
                            String[] parameterKeys = { "token", "bulkTrackerEntryData", "takenFrom", "timezoneoffset", "tz" };
                            String[] parameterValues = { PreferenceStore.getUserAuthToken(getApplicationContext()), entriesDataArray.toString(),
                                    "3", AppUtils.getTimezoneOffsetMinutes(),
                                    AppUtils.getTimeZoneId() };
                            ApiClient apiClient = new ApiClient(apiUrl, false, getProgressViewLayout());
                            // The callback receives the same key and value arrays that were sent
                            // with the request.
                            apiClient.sendPost(getActivity(), parameterKeys, parameterValues,
                                    new BulkUploadCallback(getActivity(), parameterKeys,parameterValues));
                        }
                    });
                    // posted once: the loop ends here, or it would post the upload again until a tick ran
                    break;

                } else {
                    try {
                        // An interrupt only cuts one sleep short; the loop carries on and exits
                        // only through the zero check.
                        Thread.sleep(1 * 1000);
                    } catch (InterruptedException e) {
                    }
                }

            }
        }
    }
}
