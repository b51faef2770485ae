package app.health;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.zendatro.whealthService.OnBLEService;
import com.zendatro.whealthService.util.IBleDev;

/**
 * A binding to the vendor's BLE service (OnBLEService) for one kind of device ("HealthMonitor" or
 * "Thermometer"). Connected once the service is bound; the monitor's tasks come from device.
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

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        sensor = ((OnBLEService.LocalBinder) service).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        sensor = null;
        device = null;
    }
}
