// Stand-in for the vendor BLE GATT library's central (no registry serves it): the session with one device (a blood pressure cuff), which tells the app's callbacks what the device sends. No device is there by itself: a session hears something only when a test's own call hands it a record or an error.
package e.a.a.a.a.a.a;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import ble.peripheral.GattError;

public class c_2 {
    /** Hears the device's characteristic values, and the end of its data. */
    public interface b_2 {
        void a(String mac);

        void b(String mac, BluetoothGattCharacteristic characteristic);
    }

    /** Hears the connection's outcome: no error when it is connected. */
    public interface m {
        void b(String mac, GattError error);
    }

    static final Map<String, c_2> sessions = new HashMap<>();

    public final String mac;
    final b_2 values;
    final m outcomes;

    c_2(String mac, b_2 values, m outcomes) {
        this.mac = mac;
        this.values = values;
        this.outcomes = outcomes;
    }

    /** Opens a session with the device at this address; it waits for the device. */
    public static c_2 open(String mac, b_2 values, m outcomes) {
        c_2 session = new c_2(mac, values, outcomes);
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
        c_2 session = sessions.get(mac);
        if (session == null) {
            return false;
        }
        session.outcomes.b(mac, null);
        for (byte[] value : values) {
            BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(characteristic, BluetoothGattCharacteristic.PROPERTY_INDICATE, 0);
            c.setValue(value);
            session.values.b(mac, c);
        }
        session.values.a(mac);
        return true;
    }

    /** A test's call: the session with the device at this address fails with this error. */
    public static boolean fails(String mac, GattError error) {
        c_2 session = sessions.get(mac);
        if (session == null) {
            return false;
        }
        session.outcomes.b(mac, error);
        return true;
    }
}
