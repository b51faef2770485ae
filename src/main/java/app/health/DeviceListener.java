package app.health;

/**
 * Told when the BleSession it was given to is connected to the vendor's service.
 */
public interface DeviceListener {
    void onConnected();
}
