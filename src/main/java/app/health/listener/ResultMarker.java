/*
 * Declares an empty marker interface that has no members.
 */
package app.health.listener;

public interface ResultMarker {
}
