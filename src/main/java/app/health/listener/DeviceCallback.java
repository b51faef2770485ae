/*
 * Declares an empty interface that has no methods to implement.
 */
package app.health.listener;

public interface DeviceCallback {
}
