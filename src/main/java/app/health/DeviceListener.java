package app.health;

/**
 * Told about the device a BleSession is connected to.
 */
public interface DeviceListener {
}
