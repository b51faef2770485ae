/*
 * Error kinds passed to connection listener failure callbacks.
 */
package app.ble.gatt;

public enum GattErrorType {
    BluetoothOff,
    AlreadyScanning,
    OSNativeError,
    StopRequest,
    Timeout,
    Destroy,
    Unknown;

    GattErrorType() {
    }
}
