/*
 * Keeps one shared session that binds to a BLE service and forwards commands to the sensor and to
 * the device's per-measurement tasks. connect must be called first: it stores the device type,
 * context and listener, then binds the service with this object as the connection callback.
 * setSensorEnabled and start do nothing, and getStatus returns -1, unless isConnected() is true.
 * The HealthMonitor and Thermometer methods throw DeviceException when deviceType holds another
 * value. startTask records the task type, and stopTask uses that type to stop the same task.
 */
package app.health;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;

import app.health.listener.DataMarker;
import app.health.listener.SpO2ResultListener;
import app.health.reading.NullPair;

import com.zendatro.whealthService.OnBLEService;

public final class HealthDeviceManager extends BleSession {





    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static HealthDeviceManager getInstance() {
        if (instance == null) {
            instance = new HealthDeviceManager();
        }
        return instance;
    }


    public void setSensorEnabled(boolean enable) {
        if (isConnected()) {
            sensor.setEnabled(enable);
        }
    }

    @SuppressLint("StaticFieldLeak")

    public static HealthDeviceManager instance;

    public void connect(String dev, Context context, DeviceListener l) {
        deviceType = dev;
        this.context = context;
        this.listener = l;
        final Intent intent = new Intent(this.context, OnBLEService.class);
        // This object is passed as the ServiceConnection, and binding finishes asynchronously
        // after connect returns, so isConnected() cannot be relied on right away.
        this.context.bindService(intent, this, Context.BIND_AUTO_CREATE);
    }



    public void start() {
        if (isConnected()) {
            sensor.start();
        }
    }

    public int getStatus() {
        return isConnected() ? sensor.getStatus() : -1;
    }

    public boolean isReady() {
        // Status codes of 103 or more count as ready; when not connected, getStatus gives -1, so
        // this returns false.
        return getStatus() >= 103;
    }

    public boolean isMeasuring() {
        return isConnected() && sensor.measuring;
    }

    public void configure(final boolean force) {
        // Other device types skip configuration silently, but a HealthMonitor that is not
        // connected throws.
        if ("HealthMonitor".equals(deviceType)) {
            if (isConnected()) {
                sensor.configure(force, false);
            } else {
                throw new DeviceException("HealthMonitor");
            }
        }
    }

    public void setSpO2Listener(SpO2ResultListener listener) {
        // Unlike configure, this throws for the wrong device type and silently skips when device
        // is null.
        if ("HealthMonitor".equals(deviceType)) {
            if (device != null) {
                device.getOxTask().setOnSpO2ResultListener(listener);
            }
        } else {
            throw new DeviceException("HealthMonitor");
        }
    }

    /**
     * HealthMonitor 开始测量
     *
     * @param type   项目类型
     * @param params 测量参数
     */
    public void startTask(int type, NullPair...params) {
        if ("HealthMonitor".equals(deviceType)) {
            if (device != null) {
                // taskType is saved even when type matches no case, so a later stopTask with that
                // value stops nothing.
                taskType = type;
                switch (type) {
                    case 1:
                        device.getBpTask().start(params);
                        break;
                    case 2:
                        device.getBtTask().start(params);
                        break;
                    case 3:
                    case 8:
                    case 9:
                        // Types 3, 8 and 9 share the test-paper task, which receives the type
                        // itself instead of params.
                        device.getTestPaperTask().start(type);
                        break;
                    case 4:
                        device.getOxTask().start(params);
                        break;
                    case 5:
                        device.getEcgTask().start(params);
                        break;
                    default:
                        break;
                }
            }
        } else {
            throw new DeviceException("HealthMonitor");
        }
    }

    /**
     * 停止测量
     */
    public void stopTask() {
        if ("HealthMonitor".equals(deviceType)) {
            if (device != null) {
                // Dispatches on the type saved by the last startTask, so the task that was started
                // is the one stopped.
                switch (taskType) {
                    case 1:
                        device.getBpTask().stop();
                        break;
                    case 2:
                        device.getBtTask().stop();
                        break;
                    case 3:
                    case 8:
                    case 9:
                        device.getTestPaperTask().stop();
                        break;
                    case 4:
                        device.getOxTask().stop();
                        break;
                    case 5:
                        device.getEcgTask().stop();
                        break;
                    default:
                        break;
                }
            }
        } else {
            throw new DeviceException("HealthMonitor");
        }
    }

    /**
     * Thermometer 连接设备
     */
    public void connectThermometer() {
        if ("Thermometer".equals(deviceType)) {
            if (isConnected()) {
                // Passes null for both the Bluetooth device and the data marker; the casts only
                // choose which overload is called.
                sensor.thermometer.connect((BluetoothDevice)null,(DataMarker)null);
            }
        } else {
            throw new DeviceException("Thermometer");
        }
    }

    /**
     * Unbinds the vendor's BLE service, which ends the session.
     */
    public void disconnect() {
        if (isConnected()) {
            context.unbindService(this);
            sensor = null;
        }
    }

}
