package app.analytics;

/**
 * Error codes that go with tracked events.
 */
public class AnalyticsErrorCodes {
    /** A video consultation could not be started or went wrong. */
    public static final int VIDEO_CONSULTATION_ERROR = 1;
}
