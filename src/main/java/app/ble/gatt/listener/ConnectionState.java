/*
 * Two connection states reported to sensor listeners: connected and pairing.
 */
package app.ble.gatt.listener;

public enum ConnectionState {
    Connected,
    Pairing;

    ConnectionState() {
    }
}
