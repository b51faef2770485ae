/*
 * Common contract for readings that report a time as a long.
 */
package app.data;

public interface Timestamped {
    long getTimestamp();
}
