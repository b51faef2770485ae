/*
 * Declares a callback that receives one numeric value through onValue.
 */
package app.health.listener;

public interface ValueListener {
    void onValue(double value);
}
