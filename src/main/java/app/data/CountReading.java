/*
 * Timestamped reading that exposes a count and an integer value.
 */
package app.data;

public interface CountReading extends Timestamped {
    int getCount();
    int getValue();
}
