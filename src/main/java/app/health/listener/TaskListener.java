/*
 * Declares lifecycle callbacks for a task: start, error with a status, finish and stop.
 */
package app.health.listener;

public interface TaskListener {
    void onStart();

    void onError(int status);

    void onFinish();

    void onStop();
}
