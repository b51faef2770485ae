/*
 * Marker interface with no methods, implemented by EcgTrackerPresenter.
 */
package app.tracker.ecg.add;

public interface EcgTrackerView {
}
