package app.health;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.health.listener.TaskListener;

import com.zendatro.whealthService.OnBLEService;
import com.zendatro.whealthService.util.IBleDev;

/**
 * A binding to the vendor's BLE service (OnBLEService) for one kind of device ("HealthMonitor" or
 * "Thermometer"). Connected once the service is bound; the monitor's tasks come from device, which
 * follows the monitor the service reports connected.
 */
public class BleSession implements ServiceConnection {

    public String deviceType;
    public Context context;
    public DeviceListener listener;
    public OnBLEService sensor;
    public IBleDev device;
    public int taskType;

    public boolean isConnected() {
        return sensor != null;
    }

    public boolean isScanning() {
        return isConnected() && sensor.scanning;
    }

    public void scan(boolean start) {
        if (isConnected()) {
            sensor.scan(start);
        }
    }

    public void disconnect() {
        if (isConnected()) {
            sensor.disconnect();
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        sensor = ((OnBLEService.LocalBinder) service).getService();
        device = sensor.device;
        sensor.addListener(new TaskListener() {
            public void onStart() {
                device = sensor == null ? null : sensor.device;
            }
            public void onError(int status) {
                device = sensor == null ? null : sensor.device;
            }
            public void onFinish() {
                device = sensor == null ? null : sensor.device;
            }
            public void onStop() {}
        });
        if (listener != null) {
            listener.onConnected();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        sensor = null;
        device = null;
    }
}
