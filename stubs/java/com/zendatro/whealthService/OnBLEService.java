// Stand-in for the "Health Monitor" vendor BLE service (com.zendatro.whealthService.OnBLEService): no device is reachable here, so it never connects, never measures and reports status -1.
package com.zendatro.whealthService;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.zendatro.whealthService.task.ThermometerTask;

import java.util.TimerTask;

public class OnBLEService extends Service {

    public static final long SECOND = 1000L;

    public boolean measuring;
    public ThermometerTask thermometer;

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

    private final IBinder binder = new LocalBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        thermometer = new ThermometerTask(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setEnabled(boolean enabled) {
    }

    public void start() {
    }

    public int getStatus() {
        return -1;
    }

    public void configure(boolean force, boolean reset) {
    }

    public void setActive(boolean active) {
    }

    public void notifyState(int state) {
    }

    public TimerTask createTimerTask() {
        return new TimerTask() {
            @Override
            public void run() {
            }
        };
    }
}
