/*
 * Declares a callback with a single onDone notification that takes no arguments.
 */
package app.health.listener;

public interface CompletionCallback {
    void onDone();
}
