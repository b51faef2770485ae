/*
 * Declares the accessors a reading exposes: type, timestamp, name, count and height.
 */
package app.health.reading;

public interface Reading {
    int getType();

    long getTimestamp();

    String getName();

    int getCount();

    int getHeight();
}
