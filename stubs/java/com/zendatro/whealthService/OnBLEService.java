// Stand-in for the "Health Monitor" vendor BLE service (com.zendatro.whealthService.OnBLEService): it finds no monitor by itself (a scan ends after SCAN_PERIOD with nothing found); only a test's own call to deviceFound hands it one, which it then reports connected, and that monitor's tasks pass on only the readings a test gives them.
package com.zendatro.whealthService;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import app.health.listener.BluetoothStateCallback;
import app.health.listener.TaskListener;

import com.zendatro.whealthService.task.DeviceTask;
import com.zendatro.whealthService.task.ThermometerTask;
import com.zendatro.whealthService.util.IBleDev;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public class OnBLEService extends Service {

    public static final long SECOND = 1000L;
    /** How long a scan looks for a monitor before it gives up. */
    public static final long SCAN_PERIOD = 10 * SECOND;

    /** The states the service reports: Bluetooth off, idle, connecting, connected. */
    public static final int STATE_BLUETOOTH_OFF = 100;
    public static final int STATE_IDLE = 101;
    public static final int STATE_CONNECTING = 102;
    public static final int STATE_CONNECTED = 103;

    public boolean measuring;
    /** The thermometer's task: none here (the Health Monitor's path never connects a thermometer). */
    public ThermometerTask thermometer;
    public boolean scanning;
    public int state = STATE_IDLE;
    /** The connected monitor, or null. */
    public IBleDev device;
    public final List<Object> listeners = new ArrayList<>();
    /** The monitors the scan lists (none: the stand-in finds no device by itself). */
    public final List<DeviceSort> devices = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable scanTimeout = new Runnable() {
        @Override
        public void run() {
            scanning = false;
            notifyState(STATE_IDLE);
        }
    };

    /** One scanned device with its signal strength. */
    public static class DeviceSort {
        public BluetoothDevice bleDevice;
        public int rssi;
    }

    /** Hands the bound service to the session that bound it. */
    public class LocalBinder extends Binder {
        public OnBLEService getService() {
            return OnBLEService.this;
        }
    }

    /** A monitor handed in by a test: its tasks measure only what the test tells them. */
    public static class Monitor implements IBleDev {
        public final DeviceTask bpTask = new DeviceTask();
        public final DeviceTask btTask = new DeviceTask();
        public final DeviceTask oxTask = new DeviceTask();
        public final DeviceTask ecgTask = new DeviceTask();
        public final DeviceTask testPaperTask = new DeviceTask();
        public final DeviceTask batteryTask = new DeviceTask();

        public DeviceTask getBpTask() { return bpTask; }
        public DeviceTask getBtTask() { return btTask; }
        public DeviceTask getOxTask() { return oxTask; }
        public DeviceTask getEcgTask() { return ecgTask; }
        public DeviceTask getTestPaperTask() { return testPaperTask; }
        public DeviceTask getBatteryTask() { return batteryTask; }
    }

    private final IBinder binder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setEnabled(boolean enabled) {
    }

    public void start() {
    }

    public int getStatus() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter == null || !adapter.isEnabled() ? STATE_BLUETOOTH_OFF : state;
    }

    public void configure(boolean force, boolean reset) {
    }

    public void setActive(boolean active) {
    }

    public void addListener(Object listener) {
        listeners.add(listener);
    }

    /** Asks the listeners to have Bluetooth turned on, or tells them there is none. */
    public void openBluetooth() {
        boolean none = BluetoothAdapter.getDefaultAdapter() == null;
        for (Object listener : new ArrayList<>(listeners)) {
            if (listener instanceof BluetoothStateCallback) {
                if (none) {
                    ((BluetoothStateCallback) listener).onBluetoothUnsupported();
                } else {
                    ((BluetoothStateCallback) listener).onBluetoothDisabled();
                }
            }
        }
    }

    public void scan(boolean start) {
        handler.removeCallbacks(scanTimeout);
        scanning = start;
        if (start) {
            handler.postDelayed(scanTimeout, SCAN_PERIOD);
        }
    }

    /** A test's own call: a monitor answers the running scan; it connects. */
    public Monitor deviceFound() {
        if (!scanning) {
            return null;
        }
        handler.removeCallbacks(scanTimeout);
        scanning = false;
        Monitor monitor = new Monitor();
        notifyState(STATE_CONNECTING);
        device = monitor;
        notifyState(STATE_CONNECTED);
        return monitor;
    }

    /** Connects the monitor picked from the scan list. */
    public void connect(BluetoothDevice picked) {
        handler.removeCallbacks(scanTimeout);
        scanning = false;
        notifyState(STATE_CONNECTING);
        device = new Monitor();
        notifyState(STATE_CONNECTED);
    }

    public void disconnect() {
        device = null;
        notifyState(STATE_IDLE);
    }

    /** Stores the state and tells the task listeners. */
    public void notifyState(int state) {
        this.state = state;
        for (Object listener : new ArrayList<>(listeners)) {
            if (listener instanceof TaskListener) {
                ((TaskListener) listener).onError(state);
            }
        }
    }

    public TimerTask createTimerTask() {
        return new TimerTask() {
            @Override
            public void run() {
            }
        };
    }
}
