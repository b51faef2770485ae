/*
 * Declares callbacks for a final result with its code, and for progress between two integer
 * points.
 */
package app.health.listener;

public interface ResultCallback {
    void onResult(int code, Object result);

    void onProgress(int from, int to);
}
