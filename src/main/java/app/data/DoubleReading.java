/*
 * Timestamped reading that carries a single double value.
 */
package app.data;

public interface DoubleReading extends Timestamped {
    double getValue();
}
