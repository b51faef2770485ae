package app.analytics;

/**
 * The event recorder under the name some screens use; its types and fields are Analytics' own.
 */
public class AnalyticsTracker extends Analytics {
}
