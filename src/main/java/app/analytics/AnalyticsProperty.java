package app.analytics;

/**
 * Names of the properties that go with events.
 */
public enum AnalyticsProperty {
    PROPERTY_SOURCE("source"),
    PROPERTY_ANALYTICS_VERSION("analytics_version"),
    PROPERTY_APPOINTMENT_ID("appointment_Id"),
    PROPERTY_BY("by");

    public final String key;

    AnalyticsProperty(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return key;
    }
}
