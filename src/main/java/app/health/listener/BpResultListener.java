package app.health.listener;

/**
 * Listens to the monitor's blood pressure task (set with setOnBpResultListener).
 */
public interface BpResultListener {
}
