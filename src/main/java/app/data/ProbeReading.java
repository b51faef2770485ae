/*
 * Timestamped reading that exposes one percentage value as a double.
 */
package app.data;

public interface ProbeReading extends Timestamped {
    double getPercent();
}
