// Stand-in for the vendor BLE GATT library's central (no registry serves it): the session with one device (a blood pressure cuff), which tells the app's callbacks what the device sends. No device is there by itself: a session hears something only when a test's own call hands it a record or an error.
package ble.peripheral;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class GattSession {
    /** Hears the device's characteristic values, and the end of its data. */
    public interface ValueCallback {
        void onDataComplete(String mac);

        void onCharacteristicChanged(String mac, BluetoothGattCharacteristic characteristic);
    }

    /** Hears the connection's outcome: no error when it is connected. */
    public interface ConnectionCallback {
        void onConnectionResult(String mac, GattError error);
    }

    static final Map<String, GattSession> sessions = new HashMap<>();

    public final String mac;
    final ValueCallback values;
    final ConnectionCallback outcomes;

    GattSession(String mac, ValueCallback values, ConnectionCallback outcomes) {
        this.mac = mac;
        this.values = values;
        this.outcomes = outcomes;
    }

    /** Opens a session with the device at this address; it waits for the device. */
    public static GattSession open(String mac, ValueCallback values, ConnectionCallback outcomes) {
        GattSession session = new GattSession(mac, values, outcomes);
        sessions.put(mac, session);
        return session;
    }

    public void close() {
        if (sessions.get(mac) == this) {
            sessions.remove(mac);
        }
    }

    /** A test's call: the device at this address connects and sends these values of one characteristic, then ends. False when no session waits for it. */
    public static boolean sends(String mac, UUID characteristic, byte[]... values) {
        GattSession session = sessions.get(mac);
        if (session == null) {
            return false;
        }
        session.outcomes.onConnectionResult(mac, null);
        for (byte[] value : values) {
            BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(characteristic, BluetoothGattCharacteristic.PROPERTY_INDICATE, 0);
            c.setValue(value);
            session.values.onCharacteristicChanged(mac, c);
        }
        session.values.onDataComplete(mac);
        return true;
    }

    /** A test's call: the session with the device at this address fails with this error. */
    public static boolean fails(String mac, GattError error) {
        GattSession session = sessions.get(mac);
        if (session == null) {
            return false;
        }
        session.outcomes.onConnectionResult(mac, error);
        return true;
    }
}
