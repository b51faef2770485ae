/*
 * Marker interface with no methods, implemented by BaseActivityEcgHelper.
 */
package app.tracker.ecg.add;

public interface EcgTrackerEventListener {
}
