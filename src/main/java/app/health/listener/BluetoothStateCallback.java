package app.health.listener;

/**
 * Told by the monitor's service when Bluetooth is off or missing, so the screen can ask for it.
 */
public interface BluetoothStateCallback {
    void onBluetoothDisabled();

    void onBluetoothUnsupported();
}
