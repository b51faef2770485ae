package app.analytics;

/**
 * State of the event recorder as a screen reads it after tracking; the recorder has one state, 0.
 */
public class AnalyticsState {
    public static int value;
}
