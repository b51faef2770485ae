package app.health.listener;

/**
 * The screen a thermometer task reports the device address to.
 */
public interface BaseTrackerFragment {
}
