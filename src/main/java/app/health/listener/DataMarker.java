/*
 * Declares an empty marker type, used as a parameter type in the thermometer connect call.
 */
package app.health.listener;

public interface DataMarker {
    //接口
}
