package app.ble.gatt;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.privonex.health.hppatient.modules.brivavio.models.sensor.BaseSensorModel;
import com.privonex.health.hppatient.modules.brivavio.models.sensor.BloodPressureModel;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.ble.core.BleService;
import app.ble.gatt.listener.ConnectionListener;
import app.ble.gatt.listener.ConnectionState;
import app.ble.gatt.listener.SensorListener;
import ble.peripheral.BleDevice;
import ble.peripheral.GattError;
import ble.peripheral.GattSession;

/**
 * Scans for the blood pressure cuff of one tracker over Bluetooth LE and tells its listeners:
 * the first device found is ready; a scan that cannot start (Bluetooth off) or is stopped is a
 * failure of that kind. collectData then opens a session with the cuff found: its messages come to
 * the handler, which parses each blood pressure measurement the cuff sends and hands the readings
 * to the sensor listener when the cuff has sent them all.
 */
public class BleScanner {
    /** How long connect() looks for a cuff before it stops with a timeout. */
    public static final long SCAN_TIMEOUT_MS = 60000;

    public final Activity activity;
    public final String trackerId;
    public final List<ConnectionListener> listeners = new ArrayList<>();
    public BluetoothLeScanner scanner;
    public boolean scanning;

    /** The session's messages, on the main thread (codes as the session callbacks send them). */
    public final Handler handler = new SessionHandler(this);
    /** A Bluetooth service the scan runs in, when there is one. */
    public BleService service;
    /** The listener of connect(). */
    public ConnectionListener connectionListener;
    /** The cuff of the session, its steps and what it has sent. */
    public BleDevice device;
    public final OperationQueue operationQueue = new OperationQueue();
    public boolean timeWritten;
    public GattSession session;
    public SensorListener sensorListener;
    public final List<BaseSensorModel> readings = new ArrayList<>();

    public final Runnable scanTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (!scanning) {
                return;
            }
            release();
            if (connectionListener != null) {
                connectionListener.onDisconnectFailed(GattErrorType.Timeout);
            }
        }
    };

    public final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            if (!scanning || result.getDevice() == null) {
                return;
            }
            BleDevice device = new BleDevice(result.getDevice());
            for (ConnectionListener listener : new ArrayList<>(listeners)) {
                listener.onDeviceReady(device);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            scanning = false;
            for (ConnectionListener listener : new ArrayList<>(listeners)) {
                listener.onConnectFailed(GattErrorType.OSNativeError);
            }
        }
    };

    public BleScanner(Activity activity, String trackerId) {
        this.activity = activity;
        this.trackerId = trackerId;
    }

    /** Adds a listener and starts scanning if no scan runs yet. */
    public void addStateListener(ConnectionListener listener) {
        listeners.add(listener);
        startScan();
    }

    public void startScan() {
        if (scanning) {
            return;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            for (ConnectionListener listener : new ArrayList<>(listeners)) {
                listener.onConnectFailed(GattErrorType.BluetoothOff);
            }
            return;
        }
        scanning = true;
        scanner.startScan(scanCallback);
        for (ConnectionListener listener : new ArrayList<>(listeners)) {
            listener.onConnected();
        }
    }

    public boolean isScanning() {
        return scanning;
    }

    public void stopScan() {
        if (!scanning) {
            return;
        }
        scanning = false;
        if (scanner != null) {
            scanner.stopScan(scanCallback);
        }
        for (ConnectionListener listener : new ArrayList<>(listeners)) {
            listener.onDisconnectFailed(GattErrorType.StopRequest);
        }
    }

    /** Scans for the cuff; the listener hears the device found, or the scan's failure or timeout. */
    public void connect(ConnectionListener listener) {
        connectionListener = listener;
        handler.removeCallbacks(scanTimeoutTask);
        addStateListener(listener);
        if (scanning) {
            handler.postDelayed(scanTimeoutTask, SCAN_TIMEOUT_MS);
        }
    }

    /** True while a session with a cuff is open. */
    public boolean isRunning() {
        return session != null;
    }

    /**
     * Stops the scan and opens a session with the device found; the listener hears that it is
     * connected, its readings, or the session's error.
     */
    public void collectData(BleDevice device, SensorListener listener) {
        release();
        closeSession();
        this.device = device;
        sensorListener = listener;
        readings.clear();
        timeWritten = false;
        session = GattSession.open(device.getAddress(), new SessionCharacteristicCallback(this), new SessionErrorCallback(this));
    }

    /** The session is ready: the listener hears that the cuff is connected. */
    public void proceed() {
        if (sensorListener != null) {
            sensorListener.onStateChanged(ConnectionState.Connected);
        }
    }

    /** The session with this device failed: it is closed and the listener hears why. */
    public void fail(BleDevice device, GattError error) {
        closeSession();
        SensorListener listener = sensorListener;
        sensorListener = null;
        if (listener != null) {
            listener.onError(error);
        }
    }

    /** The cuff has sent all its readings: the session is closed and the listener gets them. */
    public void finishSession() {
        closeSession();
        SensorListener listener = sensorListener;
        sensorListener = null;
        if (listener != null) {
            listener.onSensorsFound(new ArrayList<>(readings));
        }
    }

    void closeSession() {
        if (session != null) {
            session.close();
            session = null;
        }
    }

    /**
     * A Blood Pressure Measurement value (Bluetooth SIG): flags, then systolic, diastolic and mean
     * arterial pressure as SFLOAT (mmHg, or kPa when flag bit 0 is set), then the time stamp when
     * flag bit 1 is set. A reading without a time stamp has the date "0". Null when the value is
     * too short or a pressure is not a number.
     */
    public static BloodPressureModel parseBloodPressure(byte[] value) {
        if (value == null || value.length < 7) {
            return null;
        }
        int flags = value[0] & 0xff;
        double systolic = sfloat(value, 1);
        double diastolic = sfloat(value, 3);
        if (Double.isNaN(systolic) || Double.isNaN(diastolic)) {
            return null;
        }
        if ((flags & 0x01) != 0) {
            systolic *= 7.50062;
            diastolic *= 7.50062;
        }
        String date = "0";
        if ((flags & 0x02) != 0 && value.length >= 14 && uint16(value, 7) != 0) {
            Calendar time = Calendar.getInstance();
            time.clear();
            time.set(uint16(value, 7), (value[9] & 0xff) - 1, value[10] & 0xff, value[11] & 0xff, value[12] & 0xff, value[13] & 0xff);
            date = String.valueOf(time.getTimeInMillis());
        }
        return new BloodPressureModel(String.valueOf(Math.round(systolic)), String.valueOf(Math.round(diastolic)), date);
    }

    static int uint16(byte[] value, int offset) {
        return (value[offset] & 0xff) | ((value[offset + 1] & 0xff) << 8);
    }

    /** IEEE 11073 16-bit float: 12-bit mantissa, 4-bit exponent of ten; the reserved values are not numbers. */
    static double sfloat(byte[] value, int offset) {
        int raw = uint16(value, offset);
        int mantissa = raw & 0x0fff;
        if (mantissa >= 0x07fe && mantissa <= 0x0802) {
            return Double.NaN;
        }
        if (mantissa >= 0x0800) {
            mantissa -= 0x1000;
        }
        int exponent = raw >> 12;
        if (exponent >= 8) {
            exponent -= 16;
        }
        return mantissa * Math.pow(10, exponent);
    }

    /** One step of a session with a device; the queue runs the steps one after another. */
    public static class GattOperation {
        public enum Type {
            DiscoverServices,
            WriteDescriptor,
            WriteCharacteristic,
            ReadCharacteristic
        }
    }

    public static class OperationQueue {
        public final ArrayDeque<Runnable> steps = new ArrayDeque<>();

        /** Runs the next step, if there is one. */
        public void next() {
            Runnable step = steps.poll();
            if (step != null) {
                step.run();
            }
        }
    }

    /**
     * The session's messages: 2 connected, 3 failed (with the error), 13 a blood pressure
     * measurement (its bytes), 6 the cuff has sent everything. Other codes tell nothing the
     * readings need.
     */
    static class SessionHandler extends Handler {
        final BleScanner scanner;

        SessionHandler(BleScanner scanner) {
            super(Looper.getMainLooper());
            this.scanner = scanner;
        }

        @Override
        public void handleMessage(Message message) {
            if (scanner.session == null) {
                return;
            }
            switch (message.what) {
                case 2:
                    scanner.proceed();
                    break;
                case 3:
                    scanner.fail(scanner.device, (GattError) message.obj);
                    break;
                case 13:
                    BloodPressureModel reading = parseBloodPressure((byte[]) message.obj);
                    if (reading != null) {
                        scanner.readings.add(reading);
                    }
                    break;
                case 6:
                    scanner.finishSession();
                    break;
                default:
                    break;
            }
        }
    }

    /** Stops any scan and forgets the listeners (the screen is paused). */
    public void release() {
        scanning = false;
        if (scanner != null) {
            scanner.stopScan(scanCallback);
        }
        listeners.clear();
        handler.removeCallbacks(scanTimeoutTask);
    }
}
