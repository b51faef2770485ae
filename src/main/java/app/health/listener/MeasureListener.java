/*
 * Declares callbacks for an ECG result paired with a status, and for ECG status changes on their
 * own.
 */
package app.health.listener;

public interface MeasureListener {
    void onEcgResult(int status, Object result);

    void onEcgStatus(int status);
}
