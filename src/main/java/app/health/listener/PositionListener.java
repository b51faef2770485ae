/*
 * Adds an onPosition callback taking last and next values to the onValue callback of
 * ValueListener.
 */
package app.health.listener;

public interface PositionListener extends ValueListener{

    void onPosition(double last, double next);
}
